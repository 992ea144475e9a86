/*
 * Decodes an incoming user-info message's data with the default key into a UserinfoBody, whose
 * only field is uid. A null parse result throws in the constructor. The body is transient, so it
 * stays out of Gson's output for the message.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import org.talrolio.nicto.util.ProtocolKeys;

public final class Userinfo extends Message {

    private final transient UserinfoBody body;
    public Userinfo(Message msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");

        String json = getJsonFromData(ProtocolKeys.Companion.getDefKey());

        Object fromJson = new Gson().fromJson(json, UserinfoBody.class);
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "Gson().fromJson(json, UserinfoBody::class.java)");
        body = (UserinfoBody)fromJson;
    }

    public final UserinfoBody getBody() {
        return this.body;
    }
}
