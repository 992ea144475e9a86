// Stand-in for the video-call room server (AppRTC rooms): pairs the two sides of a room id over plain HTTP, no media.
package stubserver.room;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Protocol (plain text answers, client = any id the caller picks for itself):
 * <ul>
 * <li>POST /join/&lt;roomId&gt;?client=&lt;id&gt; answers the client's state at once: "waiting" (first in) or
 * "connected" (second in; the first one's state turns "connected" too). A room that already had two
 * sides answers 409 "full".</li>
 * <li>GET /state/&lt;roomId&gt;?client=&lt;id&gt;&amp;since=&lt;state&gt; waits (up to stub.room.wait ms, default
 * 20000) while the client's state still equals since, then answers the state: "waiting", "connected",
 * "disconnected" (the other side left after both were in) or "left" (the client is not in the room).</li>
 * <li>POST /leave/&lt;roomId&gt;?client=&lt;id&gt; answers "left"; a connected other side turns "disconnected".
 * A room is forgotten once both sides have left, so its id may be used again.</li>
 * </ul>
 * Run: java stubserver.room.RoomServer [port] (or -Dstub.room.port; default 9091), bound to stub.bind (127.0.0.1).
 */
public final class RoomServer {
    private static final long WAIT_MS = Long.getLong("stub.room.wait", 20000L);

    /** One room id: the clients in it, and whether both sides were in at once. */
    private static final class Room {
        final Set<String> clients = new LinkedHashSet<>();
        boolean paired;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Room> rooms = new HashMap<>();

    private RoomServer(int port) throws IOException {
        String bind = System.getProperty("stub.bind", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(bind), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server; port 0 takes a free port. */
    public static RoomServer start(int port) throws IOException {
        return new RoomServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        synchronized (rooms) {
            rooms.clear();
            rooms.notifyAll();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.room.port", 9091);
        RoomServer s = start(port);
        System.out.println("RoomServer listening on " + s.http.getAddress().getHostString() + ":" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getRawPath().split("/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String client = q.get("client");
            if (parts.length != 3 || parts[2].isEmpty() || client == null || client.isEmpty()) {
                reply(ex, 404, "unknown");
                return;
            }
            String op = parts[1];
            String roomId = URLDecoder.decode(parts[2], StandardCharsets.UTF_8);
            String method = ex.getRequestMethod();
            if (op.equals("join") && method.equals("POST")) {
                // The answer here is a bare state word and the caller picks its own client id,
                // unlike AppRTC, whose join answers JSON with a result field such as SUCCESS or
                // FULL and returns a client id that the server generates.
                String state = join(roomId, client);
                reply(ex, state.equals("full") ? 409 : 200, state);
            } else if (op.equals("state") && method.equals("GET")) {
                reply(ex, 200, await(roomId, client, q.getOrDefault("since", "")));
            } else if (op.equals("leave") && method.equals("POST")) {
                leave(roomId, client);
                reply(ex, 200, "left");
            } else {
                reply(ex, 404, "unknown");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.close();
        }
    }

    private String join(String roomId, String client) {
        synchronized (rooms) {
            Room room = rooms.computeIfAbsent(roomId, k -> new Room());
            if (!room.clients.contains(client)) {
                if (room.paired || room.clients.size() >= 2) {
                    return "full";
                }
                room.clients.add(client);
                if (room.clients.size() == 2) {
                    room.paired = true;
                }
                rooms.notifyAll();
            }
            return state(room, client);
        }
    }

    private String await(String roomId, String client, String since) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        synchronized (rooms) {
            while (true) {
                String state = state(rooms.get(roomId), client);
                long left = end - System.currentTimeMillis();
                if (!state.equals(since) || left <= 0) {
                    return state;
                }
                rooms.wait(left);
            }
        }
    }

    private void leave(String roomId, String client) {
        synchronized (rooms) {
            Room room = rooms.get(roomId);
            if (room != null && room.clients.remove(client)) {
                if (room.clients.isEmpty()) {
                    rooms.remove(roomId);
                }
                rooms.notifyAll();
            }
        }
    }

    /** The state one client sees; called holding the lock. */
    private static String state(Room room, String client) {
        if (room == null || !room.clients.contains(client)) {
            return "left";
        }
        if (room.clients.size() == 2) {
            return "connected";
        }
        return room.paired ? "disconnected" : "waiting";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
