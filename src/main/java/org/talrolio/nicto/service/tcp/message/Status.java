/*
 * Sends or reads a "status" message whose body holds one of the integer codes defined here. The
 * outgoing constructor addresses the message to the user's own socket id and builds a StatusBody
 * with the header's pf and ts. It then stores the body's JSON as data encoded with the default
 * key. The incoming constructor decodes that data back into a StatusBody. body is transient, so
 * Gson leaves it out of the message's own JSON.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.Gson;

import org.talrolio.nicto.model.ChatState;
import org.talrolio.nicto.util.ProtocolKeys;

public final class Status extends Message {

    public static final Status.Companion Companion = new Status.Companion((DefaultConstructorMarker)null);
    /**
     * Codes run from 0 to 9 and are grouped by medium: text is 1, image 2 to 5, audio 6 to 9.
     */
    public static final int NOTHING = 0;
    public static final int PREPARATION_FOR_TEXT = 1;
    public static final int PREPARATION_FOR_IMAGE = 2;
    public static final int PREPARATION_FOR_IMAGE_SENDING = 3;
    public static final int PREPARATION_FOR_IMAGE_RECEIVING = 4;
    public static final int PREPARATION_FOR_IMAGE_RECEIVED = 5;
    public static final int PREPARATION_FOR_AUDIO = 6;
    public static final int PREPARATION_FOR_AUDIO_SENDING = 7;
    public static final int PREPARATION_FOR_AUDIO_RECEIVING = 8;
    public static final int PREPARATION_FOR_AUDIO_RECEIVED = 9;
    private transient StatusBody body;

    public Status(Context ctx, int status) {
        super("status", mySocketUserIdOrEmpty());
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");

        this.body = new StatusBody(status, this.getPf(), this.getTs());
        setDataFromJson(body.toJson(), ProtocolKeys.Companion.getDefKey());
    }

    // Own socket user id, or "" while none is assigned yet
    private static String mySocketUserIdOrEmpty() {
        String id = ChatState.INSTANCE.getMySocketUserId();
        // Turns a null id into "" so the header never gets null; an empty id stays "".
        if (id == null || id.length() == 0)
            id = "";
        return id;
    }


    public Status(Message msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        String json = getJsonFromData(ProtocolKeys.Companion.getDefKey());
        // Parse errors are not caught here, so they propagate out of the constructor.
        body = new Gson().fromJson(json, StatusBody.class);
    }

    public final StatusBody getBody() {
        return body;
    }

    /**
     * Has no members; the marker constructor exists only so the static Companion field can be
     * created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
