/*
 * Reads id and text from the JSON of an incoming message. It serializes msg with its own toJson,
 * parses that into a throwaway Print and copies the two fields, so keys missing from the JSON
 * leave them null.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

public final class Print extends Message {
    private final String id;
    private final String text;

    public Print(Message msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");

        String json = msg.toJson();
        Print print = new Gson().fromJson(json, Print.class);
        this.id = print.id;
        this.text = print.text;
    }

    public final String getId(){
        return id;
    }
    public final String getText(){
        return text;
    }
}
