/*
 * Holds one chat message as a serializable record: a text body, an int uid, kind and send codes,
 * read and sent flags, and a creation time. The setters for msg and createAt throw on null, and
 * both fields start non-null, so their getters never return null.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.joda.time.DateTime;

public final class ChatMessage implements Serializable {
    public final DateTime getCreateAt() {
        return this.createAt;
    }
    public final boolean getIsRead() {
        return this.isRead;
    }
    public final boolean getIsSent() {
        return this.isSent;
    }
    public final int getKind() {
        return this.kind;
    }
    public final String getMsg() {
        return this.msg;
    }
    public final int getSend() {
        return this.send;
    }
    public final int getUID() {
        return this.uid;
    }

    public final void setCreateAt(DateTime createAt) {
        Intrinsics.checkParameterIsNotNull(createAt, "<set-?>");
        this.createAt = createAt;
    }

    public final void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public final void setIsSent(boolean isSent) {
        this.isSent = isSent;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setSend(int send) {
        this.send = send;
    }

    public final void setUID(int uid) {
        this.uid = uid;
    }

    private int uid;
    private int kind;
    private int send;
    private boolean isRead;
    private boolean isSent;
    private String msg = "";
    /**
     * Defaults to the moment the message object is constructed, so a message that is never given a
     * time still carries its creation instant.
     */
    private DateTime createAt = new DateTime();
}
