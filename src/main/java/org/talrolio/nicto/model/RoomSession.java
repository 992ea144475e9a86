/*
 * Holds the single room the client is currently in, as a lazily created, process-wide object
 * reached through getInstance. setData copies a server room record into it and resets both accept
 * flags, while the one-field setters patch individual values. clear drops the object, so the next
 * getInstance builds a fresh one whose ids are -1; until data arrives, that fresh session reports
 * isValid false and isAIRoom true.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse;
import org.jetbrains.annotations.NotNull;

public final class RoomSession {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a session that
     * another thread has fully built.
     */
    private static volatile RoomSession instance;

    public static final Companion Companion = new Companion(null);
    public static final int TYPE_DIRECT = 2;

    public static final int TYPE_RANDOM = 0;

    /**
     * Starts at -1, so a fresh session counts as an AI room until a creator id is set.
     */
    private int createUid = -1;

    private boolean randomMyAccept = false;

    private boolean randomPeerAccept = false;

    /**
     * -1 means no room is loaded, and isValid tests only this field, so setId(-1) makes the
     * session invalid again.
     */
    private int roomDbId = -1;

    private String roomId = "";

    private String roomUrl = "";

    private int type = 0;

    private User userInfo = new User();

    private int joinUid = -1;

    public static final void clear() {
        Companion.clear();
    }

    @NotNull
    public static final RoomSession getInstance() {
        return Companion.getInstance();
    }

    public final int getCreateUID() {
        return this.createUid;
    }

    public final int getId() {
        return this.roomDbId;
    }

    public final int getJoinUID() {
        return this.joinUid;
    }

    public final boolean getRandomMyAccept() {
        return this.randomMyAccept;
    }

    public final boolean getRandomPeerAccept() {
        return this.randomPeerAccept;
    }

    @NotNull
    public final String getRoomId() {
        return this.roomId;
    }

    @NotNull
    public final String getRoomUrl() {
        return this.roomUrl;
    }

    public final int getType() {
        return this.type;
    }

    @NotNull
    public final User getUserInfo() {
        return this.userInfo;
    }

    /* A negative creator id marks a room served by the bot. */
    public final boolean isAIRoom() {
        return this.createUid < 0;
    }

    public final boolean isValid() {
        return this.roomDbId >= 0;
    }

    public final void setCreateUID(int p) {
        this.createUid = p;
    }

    public final void setData(@NotNull FmRoomInfoResponse.FmRoomInfo p_data) {
        Intrinsics.checkParameterIsNotNull(p_data, "data");
        this.roomDbId = p_data.getId();
        this.roomUrl = p_data.getRoom_url();
        this.roomId = p_data.getRoom_id();
        this.createUid = p_data.getCreate_uid();
        this.joinUid = p_data.getJoin_uid();
        // Only the type "R" maps to TYPE_RANDOM (0); any other value maps to TYPE_DIRECT (2), and
        // so does null, because areEqual accepts null.
        this.type = Intrinsics.areEqual(p_data.getType(), "R") ? TYPE_RANDOM : TYPE_DIRECT;
        // The user info is merged into the existing User through fromData, and only when present,
        // so a record without it leaves the previous peer's details in place.
        if (p_data.getUser_info() != null)
            this.userInfo.fromData(p_data.getUser_info());
        // Acceptance belongs to one room, so both flags start false for each newly loaded room.
        this.randomMyAccept = false;
        this.randomPeerAccept = false;
    }

    public final void setId(int p) {
        this.roomDbId = p;
    }

    public final void setJoinUID(int p) {
        this.joinUid = p;
    }

    public final void setRandomMyAccept(boolean z) {
        this.randomMyAccept = z;
    }

    public final void setRandomPeerAccept(boolean z) {
        this.randomPeerAccept = z;
    }

    public final void setRoomId(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.roomId = str;
    }

    public final void setRoomUrl(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.roomUrl = str;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setUserInfo(@NotNull User user) {
        Intrinsics.checkParameterIsNotNull(user, "<set-?>");
        this.userInfo = user;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void clear() {
            // Discards the session rather than resetting it, so references taken earlier still
            // point at the old object and its values.
            RoomSession.instance = (RoomSession) null;
        }

        @NotNull
        public final RoomSession getInstance() {
            // The unlocked read skips the lock once the session exists, and the second read inside
            // the lock stops two threads that both saw null from each creating their own session.
            RoomSession session = RoomSession.instance;
            if (session == null) {
                synchronized (RoomSession.class) {
                    session = RoomSession.instance;
                    if (session == null) {
                        session = new RoomSession();
                        RoomSession.instance = session;
                    }
                }
            }
            return session;
        }
    }
}
