// Stand-in for the WebRTC example app's org.appspot.apprtc.AppRTCClient (never a published library): the room client, speaking stubserver.room.RoomServer's HTTP protocol.
package org.appspot.apprtc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Joins the room of a RoomConnectionParameters on the room server at its roomUrl and follows the
 * room's state on its own thread: "waiting" until the other side joins, then "connected", then
 * "disconnected" when the other side leaves. Events arrive on that thread.
 */
public class AppRTCClient {

    /** The room to join: the room server's base URL and the room id (VideoDirectCallActivity/VideoRandomCallActivity.startCall). */
    public static class RoomConnectionParameters {
        public final String roomUrl;
        public final String roomId;
        public final boolean loopback;

        public RoomConnectionParameters(String roomUrl, String roomId, boolean loopback) {
            this.roomUrl = roomUrl;
            this.roomId = roomId;
            this.loopback = loopback;
        }
    }

    /** What CallActivity hears from the room. */
    interface Events {
        /** Both sides are in the room. */
        void onConnected();

        /** The other side left after both were in. */
        void onPeerLeft();

        /** The room server can't be reached, refused the room, or dropped this side. */
        void onChannelClosed();
    }

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 60000;

    private final RoomConnectionParameters params;
    private final Events events;
    private final String clientId = UUID.randomUUID().toString();
    private volatile boolean running;

    /**
     * In the WebRTC example app, AppRTCClient is an interface whose connectToRoom takes the room
     * parameters and whose events carry SDP and ICE candidates; this class takes the room when it
     * is built and reports only the peer joining, the peer leaving and the channel closing.
     */
    AppRTCClient(RoomConnectionParameters params, Events events) {
        this.params = params;
        this.events = events;
    }

    /** Joins the room and follows its state on a new thread. */
    void connectToRoom() {
        running = true;
        Thread t = new Thread(this::follow, "AppRTCClient-" + params.roomId);
        t.setDaemon(true);
        t.start();
    }

    /** Stops following the room and leaves it (on a new thread, never the caller's). */
    void disconnectFromRoom() {
        if (!running) {
            return;
        }
        running = false;
        Thread t = new Thread(() -> {
            try {
                request("POST", "leave", null);
            } catch (IOException ignored) {
                // The server is gone; there is nobody left to tell.
            }
        }, "AppRTCClient-leave-" + params.roomId);
        t.setDaemon(true);
        t.start();
    }

    private void follow() {
        String told = "waiting";
        try {
            String state = request("POST", "join", null);
            while (running) {
                if (!state.equals(told)) {
                    if (state.equals("connected")) {
                        events.onConnected();
                    } else if (state.equals("disconnected")) {
                        events.onPeerLeft();
                        return;
                    } else {
                        // "full" or "left": this side is not in the room.
                        events.onChannelClosed();
                        return;
                    }
                    told = state;
                }
                state = request("GET", "state", state);
            }
            // Left while joining: make sure the join that got through is undone.
            request("POST", "leave", null);
        } catch (IOException e) {
            if (running) {
                events.onChannelClosed();
            }
        }
    }

    /** One request to the room server; answers the state text of the body. */
    private String request(String method, String op, String since) throws IOException {
        String base = params.roomUrl.endsWith("/") ? params.roomUrl.substring(0, params.roomUrl.length() - 1) : params.roomUrl;
        String url = base + "/" + op + "/" + URLEncoder.encode(params.roomId, StandardCharsets.UTF_8)
                + "?client=" + URLEncoder.encode(clientId, StandardCharsets.UTF_8)
                + (since == null ? "" : "&since=" + URLEncoder.encode(since, StandardCharsets.UTF_8));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                conn.getOutputStream().close();
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("room server answered " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream is = in) {
                byte[] buf = new byte[256];
                int n;
                while ((n = is.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            }
            String text = body.toString(StandardCharsets.UTF_8.name()).trim();
            if (code == 409) {
                return text;
            }
            if (code != 200) {
                throw new IOException("room server answered " + code + " " + text);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }
}
