/*
 * Pairs a User with a ChatMessage note, a friend flag and an unread count, as one serializable
 * conversation entry.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class Conversation implements Serializable {

    public final boolean getIsFriend() {
        return this.isFriend;
    }
    public final ChatMessage getNote() {
        return this.note;
    }
    public final int getUnreadCnt() {
        return this.unreadCnt;
    }
    public final User getUserInfo() {
        return this.userInfo;
    }

    public final void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }
    public final void setNote(ChatMessage chatMessage) {
        Intrinsics.checkParameterIsNotNull(chatMessage, "<set-?>");
        this.note = chatMessage;
    }
    /**
     * Stored as given; nothing here keeps the count from going negative.
     */
    public final void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
    public final void setUserInfo(User user) {
        Intrinsics.checkParameterIsNotNull(user, "<set-?>");
        this.userInfo = user;
    }

    /**
     * Both start as fresh objects and their setters throw on null, so getUserInfo and getNote
     * never return null.
     */
    private User userInfo = new User();
    private ChatMessage note = new ChatMessage();
    private boolean isFriend;
    private int unreadCnt;
}
