/*
 * Plays the second chat user from the test side: the constructor opens a TCP socket, starts a
 * daemon reader thread and sends an encrypted connect frame carrying a profile. The reader turns
 * each incoming [headLen][bodyLen][head][body] frame into a Message. It learns this peer's own uid
 * from the userinfo body and queues every other frame in received. next() drains that queue while
 * running the app's main looper. Outgoing frames all go through send(). head() stamps whatever uid
 * has been learned so far, so frames built before userinfo arrives carry an empty uid.
 */
package org.talrolio.nicto.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.service.tcp.Packet;
import org.talrolio.nicto.service.tcp.message.Audio;
import org.talrolio.nicto.service.tcp.message.Image;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.service.tcp.message.StatusBody;
import org.talrolio.nicto.service.tcp.message.TextBody;
import org.talrolio.nicto.util.AesHelper;
import org.talrolio.nicto.util.ProtocolKeys;

/** The second chat user, driven by the test: a raw socket speaking the frame protocol with the app's key. */
final class ChatPeer implements AutoCloseable {
    private static final Gson GSON = new Gson();

    /**
     * Closing this socket makes the reader's blocking read throw, which is what ends the reader
     * thread.
     */
    final Socket socket;
    private final DataOutputStream out;
    /**
     * Unbounded queue filled only by the reader thread and drained by next() or polled directly by
     * tests; frames next() skips are gone for good.
     */
    final BlockingQueue<Message> received = new LinkedBlockingQueue<>();
    /**
     * Empty until the server's userinfo frame is read; the reader thread writes it and head()
     * reads it on the test thread.
     */
    String sid = "";

    ChatPeer(int port, int dbId, String nickname, int gender, int genderItem) throws IOException {
        socket = new Socket("127.0.0.1", port);
        out = new DataOutputStream(socket.getOutputStream());
        // The reader runs before the connect frame goes out, so the server's replies to connect
        // are already being read.
        Thread reader = new Thread(this::read, "peer-" + nickname);
        reader.setDaemon(true);
        reader.start();
        JsonObject body = new JsonObject();
        body.addProperty("dbId", dbId);
        body.addProperty("profileNickname", nickname);
        body.addProperty("profileGender", gender);
        body.addProperty("profileImage", "");
        body.addProperty("profileAvatars", 1);
        body.addProperty("profileLike", 3);
        body.addProperty("genderItem", genderItem);
        body.addProperty("firstConnect", 1);
        // Only the body is encrypted with the default protocol key; the head goes out as plain
        // UTF-8 JSON.
        send(head("connect"), encrypt(body.toString()));
    }

    private void read() {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                // Head length is read before body length, and both lengths before either part,
                // matching the frame layout that send() writes.
                byte[] head = new byte[in.readInt()];
                byte[] body = new byte[in.readInt()];
                in.readFully(head);
                in.readFully(body);
                String json = new String(head, StandardCharsets.UTF_8);
                // The head is parsed once just for its type, so it can be parsed again into the
                // class the app uses for that type.
                String type = GSON.fromJson(json, JsonObject.class).get("type").getAsString();
                // Parsed as the app parses them: media heads carry their path.
                Message m = GSON.fromJson(json, "image".equals(type) ? Image.class : "audio".equals(type) ? Audio.class : Message.class);
                // The body is stored as received, still encrypted for text and status frames;
                // callers decrypt it when they need it.
                m.setData(body);
                if ("userinfo".equals(m.getType())) {
                    // Only the userinfo body is decrypted here; its uid field becomes sid and from
                    // then on filters out the peer's own echoed frames.
                    sid = GSON.fromJson(decrypt(body), JsonObject.class).get("uid").getAsString();
                }
                // The server sends the peer's own messages back to it: the test reads what the app sent.
                if (!sid.isEmpty() && sid.equals(m.getUid())) continue;
                received.add(m);
            }
        } catch (IOException ignored) {
        }
    }

    /** The next frame of the given type (others skipped), or null after 10 s; the app's main looper runs meanwhile. */
    Message next(String type) throws InterruptedException {
        // Wall-clock deadline of 10 s; each round idles the main looper and then waits up to 50
        // ms, about 200 rounds in all.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Message m = received.poll(50, TimeUnit.MILLISECONDS);
            // Frames of other types are dropped, so next("text") after a status frame has arrived
            // loses that status for a later next("status").
            if (m != null && type.equals(m.getType())) return m;
        }
        return null;
    }

    JsonObject head(String type) {
        JsonObject h = new JsonObject();
        h.addProperty("type", type);
        h.addProperty("ts", System.currentTimeMillis());
        h.addProperty("uid", sid);
        h.addProperty("pf", 1);
        return h;
    }

    void text(String text) throws IOException {
        send(head("text"), encrypt(new TextBody(text, 1, System.currentTimeMillis()).toJson()));
    }

    void status(int status) throws IOException {
        send(head("status"), encrypt(new StatusBody(status, 1, System.currentTimeMillis()).toJson()));
    }

    /**
     * Media bodies are sent as raw bytes, not encrypted; the file path travels in the head.
     */
    void media(String type, String path, byte[] bytes) throws IOException {
        JsonObject h = head(type);
        h.addProperty("path", path);
        send(h, bytes);
    }

    /**
     * Synchronized so that frames sent from different threads are written whole and never
     * interleave on the stream.
     */
    synchronized void send(JsonObject head, byte[] body) throws IOException {
        out.write(new Packet(head.toString().getBytes(StandardCharsets.UTF_8), body).toBuff());
        out.flush();
    }

    static byte[] encrypt(String json) {
        return AesHelper.getEncData(json.getBytes(StandardCharsets.UTF_8), ProtocolKeys.getDefKey());
    }

    static String decrypt(byte[] body) {
        return new String(AesHelper.getDecData(body, ProtocolKeys.getDefKey()), StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
