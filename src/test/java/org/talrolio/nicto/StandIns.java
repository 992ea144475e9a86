/*
 * Starts the local room, chat and REST servers once for the whole JVM on ports the system picks,
 * and publishes their addresses as system properties for the app to read. The REST server's state
 * is wired into the chat server (blocks and gender charge) and into sign-up, which registers an
 * XMPP account with prosodyctl for every new user. rest() does all of the start-up under the class
 * lock; chat() and room() call it first, so any of the three can be asked for first.
 */
package org.talrolio.nicto;

import java.io.File;
import java.io.IOException;

import stubserver.chat.ChatServer;
import stubserver.rest.RestServer;
import stubserver.room.RoomServer;

/**
 * Brings up the stand-in servers once on 127.0.0.1 (free ports) and points the app's settings at
 * them, before the app's code reads them.
 */
public final class StandIns {
    /**
     * All three are set together inside rest(), so a null rest means nothing has been started yet.
     */
    private static RestServer rest;
    private static RoomServer room;
    private static ChatServer chat;

    private StandIns() {}

    public static synchronized RestServer rest() throws IOException {
        if (rest == null) {
            // Port 0 lets the system choose a free port, so the real port is read back with port()
            // for the property.
            room = RoomServer.start(0);
            System.setProperty("stub.room.url", "http://127.0.0.1:" + room.port());
            chat = ChatServer.start(0);
            System.setProperty("stub.chat.port", String.valueOf(chat.port()));
            rest = RestServer.start(0);
            // Method references, so the chat server asks the REST state live on each use and sees
            // blocks and point changes made after start-up.
            chat.setBlocks(rest.state()::blocks);
            chat.setGenderCharge(rest.state()::chargeGenderMatch);
            System.setProperty("nicto.api.url", "http://127.0.0.1:" + rest.port() + "/");
            System.setProperty("nicto.upload.url", "http://127.0.0.1:" + rest.port() + "/");
            // XMPP: prosody from stubs/prosody/run.sh (127.0.0.1:5222); each sign-up registers the chat account.
            System.setProperty("nicto.xmpp.host", "127.0.0.1");
            System.setProperty("nicto.xmpp.port", "5222");
            // From here on every sign-up on the REST server also creates the matching chat
            // account, so the user can log in to XMPP straight away.
            rest.state().setAccountRegistrar(StandIns::registerChatAccount);
        }
        return rest;
    }

    /** The backend's chat-account creation: login = uid, password = str_id, on prosody's domain. */
    private static void registerChatAccount(int uid, String strId) throws Exception {
        // The config path is resolved against the working directory, so the tests must run from
        // the project root; stderr is merged so one stream carries all of the tool's output.
        Process p = new ProcessBuilder("prosodyctl", "--config",
                new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath(),
                "register", String.valueOf(uid), "chat.service.example", strId)
                .redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so the process cannot stall on a full
        // pipe, and it becomes the message of the IOException on a non-zero exit.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("prosodyctl register: " + out.trim());
    }

    public static synchronized ChatServer chat() throws IOException {
        // Makes sure every server is started before handing one back.
        rest();
        return chat;
    }

    public static synchronized RoomServer room() throws IOException {
        rest();
        return room;
    }
}
