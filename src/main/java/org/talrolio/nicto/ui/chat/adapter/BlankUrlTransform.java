package org.talrolio.nicto.ui.chat.adapter;

import android.text.util.Linkify;

import java.util.regex.Matcher;

// Adds nothing to the link scheme, so every link is the scheme alone.
final class BlankUrlTransform implements Linkify.TransformFilter {
    /**
     * Holds no state, so one shared instance serves every Linkify call.
     */
    public static final BlankUrlTransform INSTANCE = new BlankUrlTransform();

    @Override // android.text.util.Linkify.TransformFilter
    public final String transformUrl(Matcher matcher, String url) {
        return "";
    }
}
