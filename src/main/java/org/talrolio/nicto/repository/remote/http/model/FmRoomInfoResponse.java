/*
 * Wraps a room record in a response. The constructor sends the code and message to FmResponse,
 * then requires a non-null FmRoomInfo. FmRoomInfo holds room identifiers, a URL, two user ids, a
 * type, an optional FmUserInfo and two nullable Integer values.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmRoomInfoResponse extends FmResponse {
    private final FmRoomInfo result_data;

    public FmRoomInfoResponse(int result_code, String result_msg, FmRoomInfo result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        Intrinsics.checkParameterIsNotNull(result_data, "result_data");
        this.result_data = result_data;
    }

    public final FmRoomInfo getResult_data() {
        return result_data;
    }

    /**
     * Non-static inner class, so each FmRoomInfo belongs to an enclosing FmRoomInfoResponse
     * instance and is created through one, as in response.new FmRoomInfo(...).
     */
    public final class FmRoomInfo {
        private final int id;
        private final String room_url;
        private final String room_id;
        private final int create_uid;
        private final int join_uid;
        private final String type;
        /**
         * user_info is not null-checked, so getUser_info may return null.
         */
        private final FmUserInfo user_info;
        /**
         * point and chat_max_time are boxed Integer with no null check, so either may be null;
         * unboxing the getter result into an int then throws.
         */
        private final Integer point;
        private final Integer chat_max_time;

        public FmRoomInfo(int id, String room_url, String room_id, int create_uid, int join_uid, String type, FmUserInfo user_info, Integer point, Integer chat_max_time) {
            // Only room_url, room_id and type must be non-null; the first null among them throws
            // before any field is assigned.
            Intrinsics.checkParameterIsNotNull(room_url, "room_url");
            Intrinsics.checkParameterIsNotNull(room_id, "room_id");
            Intrinsics.checkParameterIsNotNull(type, "type");
            this.id = id;
            this.room_url = room_url;
            this.room_id = room_id;
            this.create_uid = create_uid;
            this.join_uid = join_uid;
            this.type = type;
            this.user_info = user_info;
            this.point = point;
            this.chat_max_time = chat_max_time;
        }

        public final Integer getChat_max_time() {
            return this.chat_max_time;
        }

        public final int getCreate_uid() {
            return this.create_uid;
        }

        public final int getId() {
            return this.id;
        }

        public final int getJoin_uid() {
            return this.join_uid;
        }

        public final Integer getPoint() {
            return this.point;
        }

        public final String getRoom_id() {
            return this.room_id;
        }

        public final String getRoom_url() {
            return this.room_url;
        }

        public final String getType() {
            return this.type;
        }

        public final FmUserInfo getUser_info() {
            return this.user_info;
        }
    }
}
