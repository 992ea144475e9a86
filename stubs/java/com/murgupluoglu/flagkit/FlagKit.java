// Stand-in for FlagKit (flag drawables by country code): a solid colour derived from the code's letters instead of the flag artwork.
package com.murgupluoglu.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

public final class FlagKit {
    private FlagKit() {
    }

    public static Drawable drawableWithFlag(Context context, String countryCode) {
        String code = countryCode == null ? "" : countryCode.trim().toUpperCase(Locale.ROOT);
        int hash = 0;
        for (int i = 0; i < code.length(); i++) {
            hash = hash * 31 + code.charAt(i);
        }
        // Spread the letters' hash over the three colour channels.
        hash *= 0x9E3779B1;
        return new ColorDrawable(Color.rgb((hash >>> 24) & 0xFF, (hash >>> 12) & 0xFF, hash & 0xFF));
    }
}
