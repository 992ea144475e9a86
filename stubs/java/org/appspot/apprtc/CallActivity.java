// Stand-in for the WebRTC example app's org.appspot.apprtc.CallActivity (never a published library): a call session on the room server, with no media.
package org.appspot.apprtc;

import androidx.appcompat.app.AppCompatActivity;

import org.webrtc.SurfaceViewRenderer;

/**
 * The base of the video call screens. A subclass assigns the renderers and their layouts, calls
 * initAppRTC(), sets roomConnectionParameters and calls startCall(). The session joins that room on
 * the room server (AppRTCClient); the events come back on the main thread as onIceConnected() when
 * the other side is in, onIceDisconnected() when the other side leaves, and onChannelClose() when the
 * room server can't be reached or refuses the room. disconnect() leaves the room. There is no camera,
 * microphone or video: the renderers only stand in the layout.
 */
public class CallActivity extends AppCompatActivity {

    protected SurfaceViewRenderer localRender;
    protected SurfaceViewRenderer remoteRender;
    protected PercentFrameLayout localRenderLayout;
    protected PercentFrameLayout remoteRenderLayout;

    /** The mic state the screens show (true: the mic-off icon); onMicSwitch() flips it. */
    protected boolean micSetting;

    /** Whether this is a random call; the direct call screen sets it false after initAppRTC(). */
    protected boolean isRandom = true;

    /** The room to join; set by the subclass before startCall(). */
    protected AppRTCClient.RoomConnectionParameters roomConnectionParameters;

    private AppRTCClient appRtcClient;

    /** Called once the renderers are assigned: they draw nothing, so there is no video pipeline to build. */
    protected void initAppRTC() {
    }

    /** Joins the room of roomConnectionParameters. */
    protected void startCall() {
        // Only the room join happens here; in the example app a joined room goes on to a peer
        // connection with SDP and ICE exchange, and this class never starts one.
        if (roomConnectionParameters == null || appRtcClient != null) {
            return;
        }
        final AppRTCClient[] self = new AppRTCClient[1];
        self[0] = new AppRTCClient(roomConnectionParameters, new AppRTCClient.Events() {
            @Override
            public void onConnected() {
                runOnUiThread(() -> {
                    if (appRtcClient == self[0]) {
                        onIceConnected();
                    }
                });
            }

            @Override
            public void onPeerLeft() {
                runOnUiThread(() -> {
                    if (appRtcClient == self[0]) {
                        onIceDisconnected();
                    }
                });
            }

            @Override
            public void onChannelClosed() {
                runOnUiThread(() -> {
                    if (appRtcClient == self[0]) {
                        onChannelClose();
                    }
                });
            }
        });
        appRtcClient = self[0];
        appRtcClient.connectToRoom();
    }

    /** Leaves the room, if in one. Safe to call more than once. */
    public void disconnect() {
        AppRTCClient client = appRtcClient;
        appRtcClient = null;
        if (client != null) {
            client.disconnectFromRoom();
        }
    }

    /** Back in the foreground during a call: there is no capture device to restart. */
    protected void resume() {
    }

    /** Flips the mic state; there is no microphone to mute. */
    public void onMicSwitch() {
        micSetting = !micSetting;
    }

    /** The other side is in the room. */
    public void onIceConnected() {
    }

    /** The other side left: this side leaves the room too. */
    public void onIceDisconnected() {
        disconnect();
    }

    /** The room server is gone or refused the room: the session ends. */
    public void onChannelClose() {
        disconnect();
    }

    @Override
    protected void onDestroy() {
        disconnect();
        super.onDestroy();
    }
}
