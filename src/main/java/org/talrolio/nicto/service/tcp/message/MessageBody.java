/*
 * Base for message bodies, holding pf and ts. toJson passes this object to Gson, which serializes
 * its runtime class, so a subclass's fields are written along with pf and ts. Under Gson's default
 * settings a null ts is omitted from the JSON. The no-argument constructor leaves pf at 0 and ts
 * null.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

public class MessageBody {

    private int pf;
    private Long ts;

    public MessageBody() {
    }

    public MessageBody(int pf, Long ts) {
        this.pf = pf;
        this.ts = ts;
    }

    public final int getPf() {
        return this.pf;
    }

    public final Long getTs() {
        return this.ts;
    }

    public final void setPf(int pf) {
        this.pf = pf;
    }

    public final void setTs(Long ts) {
        this.ts = ts;
    }


    public final String toJson() {
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
