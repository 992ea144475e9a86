// Stand-in for the WebRTC example app's org.appspot.apprtc.PercentFrameLayout (never a published library): a plain FrameLayout.
package org.appspot.apprtc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around each video view of the call layouts. The project's code only inflates it, holds it
 * in the binding fields and CallActivity's localRenderLayout/remoteRenderLayout and sets its
 * visibility, so it lays out its child as a FrameLayout does.
 */
public class PercentFrameLayout extends FrameLayout {
    /**
     * There is no setPosition here, unlike the example app's version, which sizes and places its
     * child by percentages.
     */
    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
