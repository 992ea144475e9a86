/*
 * Decodes an incoming "connected" message: its data is decoded with the default key and parsed by
 * Gson into a ConnectedBody.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import org.talrolio.nicto.util.ProtocolKeys;

public final class Connected extends Message {

    private final ConnectedBody body;
    public Connected(Message msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");

        String json = getJsonFromData(ProtocolKeys.Companion.getDefKey());

        Object fromJson = new Gson().fromJson(json, ConnectedBody.class);
        // A null parse result throws here, so a Connected is never built with a null body.
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "Gson().fromJson(json, ConnectedBody::class.java)");
        body = (ConnectedBody)fromJson;
    }

    public final ConnectedBody getBody() {
        return this.body;
    }
}
