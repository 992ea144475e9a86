/*
 * Decodes an incoming disconnect message's data with the default key into a DisconnectedBody.
 * Malformed JSON is swallowed, so getBody can return null and callers must check before reading
 * force.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.talrolio.nicto.util.ProtocolKeys;

public final class Disconnected extends Message {

    private final DisconnectedBody body;
    public Disconnected(Message msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");

        String json = getJsonFromData(ProtocolKeys.Companion.getDefKey());

        Gson gson = new Gson();

        DisconnectedBody fromJson = null;
        try {
            // Only JsonSyntaxException is caught; other failures from decoding or parsing still
            // propagate out of the constructor.
            fromJson = gson.fromJson(json, DisconnectedBody.class);
        }catch (JsonSyntaxException e){
            // malformed body: leave it null
        }

        body = fromJson;

    }

    public final DisconnectedBody getBody() {
        return this.body;
    }
}
