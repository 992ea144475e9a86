// Stand-in for the random-chat TCP server (service/tcp): pairs waiting clients, relays between partners, reports disconnects.
package stubserver.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Frames both ways: [int32 headLen][int32 bodyLen][head: UTF-8 JSON {type, ts, uid, pf, ...}][body].
 * Bodies of connect, userinfo, connected, disconnected, text and status are JSON under AES (ECB,
 * PKCS5) with the key {@link ChatKeys#derive} gives for the host and port handed out at sign-in
 * (stub.chat.host, default 127.0.0.1, and this server's port) and the keys of {@link ChatKeys#shared}.
 * <ul>
 * <li>A client's first frame is connect (its profile in the body). The server answers userinfo
 * {uid: socket id}, then wait_first (firstConnect 1) or wait, and queues it.</li>
 * <li>Two queued clients are paired when each one's genderItem (-1 = anyone) takes the other's
 * profileGender and neither has blocked the other (see {@link #setBlocks}); each
 * gets connected with the other's profile.</li>
 * <li>text, image, audio and status frames of a paired client go to its partner as they came; text, image
 * and audio go back to the sender too (the app lists only the messages the socket brings).</li>
 * <li>A match made through the gender filter (genderItem 0 or more) is charged to that side through
 * {@link #setGenderCharge} (the REST stand-in's balance, as the backend would charge it).</li>
 * <li>When a client's socket closes, its partner gets disconnected {force: "0"} and is unpaired.</li>
 * </ul>
 * Run: java -cp target/classes:&lt;gson jar&gt; stubserver.chat.ChatServer [port] (or -Dstub.chat.port;
 * default 9090), bound to stub.bind (127.0.0.1). It prints the keys to hand to the REST stand-in
 * (-Dstub.chat.key1..3).
 */
public final class ChatServer {
    private static final Gson GSON = new Gson();
    private static final boolean LOG = Boolean.getBoolean("stub.chat.log");

    /** Whether user a has blocked user b (db ids). */
    public interface Blocks {
        boolean blocked(int a, int b);
    }

    /** Charges user uid (db id) for a match through the gender filter with user partner. */
    public interface GenderCharge {
        void charge(int uid, int partner);
    }

    /** One connected socket. */
    private final class Client {
        final Socket socket;
        final DataOutputStream out;
        final String sid;
        JsonObject profile;
        Client partner;

        Client(Socket socket, String sid) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
            this.sid = sid;
        }

        int i(String name, int def) {
            return profile != null && profile.has(name) && !profile.get(name).isJsonNull() ? profile.get(name).getAsInt() : def;
        }

        String s(String name) {
            return profile != null && profile.has(name) && !profile.get(name).isJsonNull() ? profile.get(name).getAsString() : "";
        }

        float f(String name) {
            return profile != null && profile.has(name) && !profile.get(name).isJsonNull() ? profile.get(name).getAsFloat() : 0f;
        }

        void send(byte[] frame) {
            synchronized (out) {
                try {
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final ServerSocket server;
    private final String key;
    private final List<Client> waiting = new ArrayList<>();
    private final Set<Client> clients = new CopyOnWriteArraySet<>();
    private volatile Blocks blocks = (a, b) -> false;
    private volatile GenderCharge genderCharge = (uid, partner) -> { };
    private int nextSid = 1;

    private ChatServer(int port) throws IOException {
        String bind = System.getProperty("stub.bind", "127.0.0.1");
        server = new ServerSocket(port, 50, InetAddress.getByName(bind));
        key = ChatKeys.derive(System.getProperty("stub.chat.host", "127.0.0.1"), server.getLocalPort(), ChatKeys.shared());
        Thread accept = new Thread(this::acceptLoop, "chat-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a server; port 0 takes a free port. */
    public static ChatServer start(int port) throws IOException {
        return new ChatServer(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Who blocked whom (the REST stand-in's block lists, as the backend would share them). */
    public void setBlocks(Blocks b) {
        blocks = b == null ? (x, y) -> false : b;
    }

    /** Who is charged for a gender-filtered match (the REST stand-in's points). */
    public void setGenderCharge(GenderCharge g) {
        genderCharge = g == null ? (uid, partner) -> { } : g;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) c.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.chat.port", 9090);
        ChatServer s = start(port);
        String[] k = ChatKeys.shared();
        System.out.println("ChatServer listening on " + s.server.getInetAddress().getHostAddress() + ":" + s.port()
                + " (keys: -Dstub.chat.key1=" + k[0] + " -Dstub.chat.key2=" + k[1] + " -Dstub.chat.key3=" + k[2] + ")");
        // Its threads are daemons (in-process use): on its own, the server runs until killed.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Client c;
                synchronized (this) {
                    c = new Client(socket, "s" + (nextSid++));
                }
                clients.add(c);
                if (LOG) System.out.println("chat " + c.sid + " connected from " + socket.getRemoteSocketAddress());
                Thread t = new Thread(() -> serve(c), "chat-" + c.sid);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Client c) {
        try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
            while (true) {
                int headLen = in.readInt();
                int bodyLen = in.readInt();
                if (headLen < 0 || bodyLen < 0) break;
                byte[] head = new byte[headLen];
                byte[] body = new byte[bodyLen];
                in.readFully(head);
                in.readFully(body);
                JsonObject h = GSON.fromJson(new String(head, StandardCharsets.UTF_8), JsonObject.class);
                String type = h != null && h.has("type") ? h.get("type").getAsString() : "";
                if (LOG) System.out.println("chat " + c.sid + " <- " + type + " (" + bodyLen + " bytes)");
                if ("connect".equals(type)) {
                    if (!connect(c, body)) break;
                } else if (type.equals("text") || type.equals("image") || type.equals("audio") || type.equals("status")) {
                    Client p;
                    synchronized (this) {
                        p = c.partner;
                    }
                    if (p != null) {
                        byte[] f = frame(head, body);
                        p.send(f);
                        if (!type.equals("status")) c.send(f);
                    }
                }
            }
        } catch (EOFException ignored) {
        } catch (Exception e) {
            if (LOG) e.printStackTrace();
        } finally {
            leave(c);
        }
    }

    /** Reads the profile, answers userinfo and wait, queues the client and pairs it if it can. */
    private boolean connect(Client c, byte[] body) {
        String json = decrypt(body);
        if (json == null) return false;
        synchronized (this) {
            if (c.profile != null) return true;
            c.profile = GSON.fromJson(json, JsonObject.class);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", c.sid);
        c.send(message("userinfo", info));
        c.send(message(c.i("firstConnect", 0) == 1 ? "wait_first" : "wait", null));
        Client p = null;
        synchronized (this) {
            for (Client w : waiting) {
                if (matches(c, w)) {
                    p = w;
                    break;
                }
            }
            if (p == null) {
                waiting.add(c);
            } else {
                waiting.remove(p);
                c.partner = p;
                p.partner = c;
            }
        }
        if (p != null) {
            if (c.i("genderItem", -1) >= 0) genderCharge.charge(c.i("dbId", 0), p.i("dbId", 0));
            if (p.i("genderItem", -1) >= 0) genderCharge.charge(p.i("dbId", 0), c.i("dbId", 0));
            c.send(message("connected", connected(p, c)));
            p.send(message("connected", connected(c, p)));
        }
        return true;
    }

    private boolean matches(Client a, Client b) {
        if (a.i("dbId", 0) == b.i("dbId", 0)) return false;
        int wantA = a.i("genderItem", -1), wantB = b.i("genderItem", -1);
        if (wantA >= 0 && b.i("profileGender", -1) != wantA) return false;
        if (wantB >= 0 && a.i("profileGender", -1) != wantB) return false;
        return !blocks.blocked(a.i("dbId", 0), b.i("dbId", 0)) && !blocks.blocked(b.i("dbId", 0), a.i("dbId", 0));
    }

    /** The body of connected sent to {@code to}: the profile of {@code peer}. */
    private Map<String, Object> connected(Client peer, Client to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", peer.sid);
        m.put("uip", 0);
        m.put("distance", distanceKm(peer, to));
        m.put("dbid", peer.i("dbId", 0));
        m.put("nickname", peer.s("profileNickname"));
        m.put("image", peer.s("profileImage"));
        m.put("avatars", peer.i("profileAvatars", 0));
        m.put("gender", peer.i("profileGender", 0));
        m.put("like", peer.i("profileLike", 0));
        m.put("unlike", peer.i("profileUnlike", 0));
        return m;
    }

    /** Great-circle distance; -1 when either side sent no location. */
    private static float distanceKm(Client a, Client b) {
        double lat1 = a.f("latitude"), lon1 = a.f("longitude"), lat2 = b.f("latitude"), lon2 = b.f("longitude");
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) return -1f;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    private void leave(Client c) {
        Client p;
        synchronized (this) {
            waiting.remove(c);
            p = c.partner;
            c.partner = null;
            if (p != null) p.partner = null;
        }
        clients.remove(c);
        c.close();
        if (p != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("force", "0");
            p.send(message("disconnected", m));
        }
    }

    /** A server message: head {type, ts, uid "", pf 0}, body the encrypted JSON of {@code body} (with pf, ts) or empty. */
    private byte[] message(String type, Map<String, Object> body) {
        long ts = System.currentTimeMillis();
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("type", type);
        head.put("ts", ts);
        head.put("uid", "");
        head.put("pf", 0);
        byte[] b = new byte[0];
        if (body != null) {
            body.put("pf", 0);
            body.put("ts", ts);
            b = encrypt(GSON.toJson(body));
        }
        if (LOG) System.out.println("chat -> " + type);
        return frame(GSON.toJson(head).getBytes(StandardCharsets.UTF_8), b);
    }

    private static byte[] frame(byte[] head, byte[] body) {
        byte[] f = new byte[8 + head.length + body.length];
        putInt(f, 0, head.length);
        putInt(f, 4, body.length);
        System.arraycopy(head, 0, f, 8, head.length);
        System.arraycopy(body, 0, f, 8 + head.length, body.length);
        return f;
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private byte[] encrypt(String json) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return c.doFinal(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("chat key unusable: " + e.getMessage(), e);
        }
    }

    /** The body's JSON, or null when it does not decrypt with this server's key. */
    private String decrypt(byte[] body) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(body), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
