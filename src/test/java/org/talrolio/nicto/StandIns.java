package org.talrolio.nicto;

import java.io.IOException;

import stubserver.chat.ChatServer;
import stubserver.rest.RestServer;
import stubserver.room.RoomServer;

/**
 * Brings up the stand-in servers once on 127.0.0.1 (free ports) and points the app's settings at
 * them, before the app's code reads them.
 */
public final class StandIns {
    private static RestServer rest;
    private static RoomServer room;
    private static ChatServer chat;

    private StandIns() {}

    public static synchronized RestServer rest() throws IOException {
        if (rest == null) {
            room = RoomServer.start(0);
            System.setProperty("stub.room.url", "http://127.0.0.1:" + room.port());
            chat = ChatServer.start(0);
            System.setProperty("stub.chat.port", String.valueOf(chat.port()));
            rest = RestServer.start(0);
            chat.setBlocks(rest.state()::blocks);
            System.setProperty("nicto.api.url", "http://127.0.0.1:" + rest.port() + "/");
            System.setProperty("nicto.upload.url", "http://127.0.0.1:" + rest.port() + "/");
        }
        return rest;
    }

    public static synchronized ChatServer chat() throws IOException {
        rest();
        return chat;
    }

    public static synchronized RoomServer room() throws IOException {
        rest();
        return room;
    }
}
