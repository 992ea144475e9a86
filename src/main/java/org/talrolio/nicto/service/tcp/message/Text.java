/*
 * Sends or reads a "text" chat message. Outgoing constructors resolve the id and build a TextBody
 * with the header's pf and ts. They then store its JSON as data encoded with the default key. The
 * incoming constructor decodes that data and falls back to an empty body on any failure, so
 * getBody is not null on either path.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Date;

import org.talrolio.nicto.model.ChatState;
import org.talrolio.nicto.util.ProtocolKeys;

public final class Text extends Message {
    private transient TextBody body;

    public Text(Context context, String text) {
        // The one-argument form uses the user's own socket id, or "" when none is set.
        this(context, mySocketUserIdOrEmpty(), text, false, 8, null);
    }

    public Text(Context ctx, String id, String text) {
        // Mask 8 means isMyText reaches the four-argument constructor as true.
        this(ctx, id, text, false, 8, null);
    }

    public Text(Context ctx, String uid, String text, boolean isMyText) {
        // Unlike ConnectInfo, the header's pf here is the default, PLATFORM_ANDROID (1).
        super("text", uid);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        // A null uid is rejected here rather than replaced with "" as ConnectInfo does.
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        Intrinsics.checkParameterIsNotNull(text, "text");

        this.body = new TextBody(text, this.getPf(), this.getTs());
        setDataFromJson(body.toJson(), ProtocolKeys.Companion.getDefKey());
    }

    // Default-arguments constructor: bit 8 of the mask makes isMyText true
    public Text(Context ctx, String id, String text, boolean isMyText, int defaults, DefaultConstructorMarker marker) {
        this(ctx, id, text, (defaults & 8) != 0 ? true : isMyText);
    }

    // Own socket user id, or "" while none is assigned yet
    private static String mySocketUserIdOrEmpty() {
        String id = ChatState.INSTANCE.getMySocketUserId();
        if (id == null || id.length() == 0)
            id = "";
        return id;
    }

    public Text(Message msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        String json = getJsonFromData(ProtocolKeys.Companion.getDefKey());
        TextBody textBody;
        try {
            Object fromJson = new Gson().fromJson(json, TextBody.class);
            Intrinsics.checkExpressionValueIsNotNull(fromJson, "Gson().fromJson(json, TextBody::class.java)");
            textBody = (TextBody)fromJson;
        }catch (Exception e) {
            textBody = new TextBody("", 1, (new Date()).getTime());
        }

        body = textBody;
    }

    public final TextBody getBody() {
        return body;
    }
}
