/*
 * Wraps a chat text in a message of type "text" whose header also carries the current user's sex.
 * Outgoing instances build a TextBody and store its JSON as data encoded with the default key.
 * Incoming ones decode that data back into a TextBody. The two short constructors pass mask 8 to
 * the default-arguments form, so from them isMyText reaches the main constructor as true.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.Gson;

import org.talrolio.nicto.model.ChatState;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.util.ProtocolKeys;

public final class ConnectInfo extends Message {
    private transient TextBody body;

    public ConnectInfo(Context context, String text) {
        this(context, ChatState.INSTANCE.getMySocketUserId(), text, false, 8, null);
    }

    public ConnectInfo(Context ctx, String id, String text) {
        this(ctx, id, text, false, 8, null);
    }

    public ConnectInfo(Context ctx, String id, String text, boolean isMyText) {
        // A null id is sent as an empty string instead of being passed on.
        super("text", id == null ? "" : id, CurrentUser.INSTANCE.getSex());
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(text, "text");

        this.body = new TextBody(text, this.getPf(), this.getTs());
        setDataFromJson(body.toJson(), ProtocolKeys.Companion.getDefKey());
    }

    // Default-arguments constructor: bit 8 of the mask makes isMyText true
    public ConnectInfo(Context ctx, String id, String text, boolean isMyText, int defaults, DefaultConstructorMarker marker) {
        this(ctx, id, text, (defaults & 8) != 0 ? true : isMyText);
    }

    public ConnectInfo(Context ctx, Message msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(msg, "msg");

        String json = getJsonFromData(ProtocolKeys.Companion.getDefKey());
        // When getJsonFromData returns null, body stays null, so callers of getBody must check for
        // null.
        if(json!=null)
            body = new Gson().fromJson(json, TextBody.class);
    }

    public final TextBody getBody() {
        return body;
    }
}
