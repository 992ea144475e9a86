/*
 * Keeps process-wide chat session state in the single INSTANCE: start and end times, a connection
 * count and flags, the local socket user id, and details of the target user on the other side.
 * Every field is a plain mutable value, read and written only through the getters and setters with
 * no checks, so every caller sees whatever the last setter stored.
 */
package org.talrolio.nicto.model;

//singleton
public final class ChatState {
    /**
     * The only instance; the private constructor below keeps other code from creating more.
     */
    public static final ChatState INSTANCE = new ChatState();

    private ChatState() {}
    public final long getChatEndTime() {
        return chatEndTime;
    }
    public final long getChatStartTime() {
        return chatStartTime;
    }
    public final int getConnectCount() {
        return connectCount;
    }
    public final int getConnectedUserId() {
        return connectedUserId;
    }
    public final int getCurrentUip() {
        return currentUip;
    }
    public final boolean getFirstConnect() {
        return firstConnect;
    }
    public final boolean getForceDisconnect() {
        return forceDisconnect;
    }
    public final String getMySocketUserId() {
        return mySocketUserId;
    }
    public final String getTargetSocketDistance() {
        return targetSocketDistance;
    }
    /**
     * Boxed, so unlike the int fields it can become null after setTargetSocketGender(null); it
     * starts at 0.
     */
    public final Integer getTargetSocketGender() {
        return targetSocketGender;
    }
    public final int getTargetSocketUip() {
        return targetSocketUip;
    }
    public final User getTargetSocketUser() {
        return targetSocketUser;
    }
    public final String getTargetSocketUserId() {
        return targetSocketUserId;
    }
    public final boolean isEditing() {
        return editing;
    }

    public final void setChatEndTime(long value) {
        chatEndTime = value;
    }
    public final void setChatStartTime(long value) {
        chatStartTime = value;
    }
    public final void setConnectCount(int value) {
        connectCount = value;
    }
    public final void setConnectedUserId(int value) {
        connectedUserId = value;
    }
    public final void setCurrentUip(int value) {
        currentUip = value;
    }
    public final void setEditing(boolean value) {
        editing = value;
    }
    public final void setFirstConnect(boolean value) {
        firstConnect = value;
    }
    public final void setForceDisconnect(boolean value) {
        forceDisconnect = value;
    }
    public final void setMySocketUserId(String value) {
        mySocketUserId = value;
    }
    public final void setTargetSocketDistance(String value) {
        targetSocketDistance = value;
    }
    public final void setTargetSocketGender(Integer value) {
        targetSocketGender = value;
    }
    public final void setTargetSocketUip(int value) {
        targetSocketUip = value;
    }
    public final void setTargetSocketUser(User value) {
        targetSocketUser = value;
    }
    public final void setTargetSocketUserId(String value) {
        targetSocketUserId = value;
    }

    private boolean forceDisconnect;
    private long chatStartTime;
    private long chatEndTime;
    private int connectCount;
    private boolean editing;
    /**
     * Starts true and stays so until setFirstConnect(false) is called.
     */
    private boolean firstConnect = true;
    /**
     * Holds -1 until a connected user id is set.
     */
    private int connectedUserId = -1;
    private int currentUip;
    /**
     * The string fields start as empty strings, but their setters store null as given, so the
     * getters can return null after such a call.
     */
    private String mySocketUserId = "";
    private Integer targetSocketGender = 0;
    private String targetSocketUserId = "";
    private String targetSocketDistance = "";

    private int targetSocketUip;
    /**
     * Null until setTargetSocketUser is called; getTargetSocketUser returns it as is.
     */
    private User targetSocketUser;
}
