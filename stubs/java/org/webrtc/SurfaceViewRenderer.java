// Stand-in for org.webrtc.SurfaceViewRenderer (the served WebRTC AAR's native code cannot load on a JVM): a plain SurfaceView that draws no video.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The video views of the call layouts. The project's code only inflates them and holds them in the
 * binding fields and CallActivity's localRender/remoteRender, so this is a SurfaceView with the
 * constructors layout inflation uses.
 */
public class SurfaceViewRenderer extends SurfaceView {
    /**
     * Has no init, release or frame-rendering methods, unlike org.webrtc's renderer.
     */
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
