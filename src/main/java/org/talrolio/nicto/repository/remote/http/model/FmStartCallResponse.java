/*
 * Wraps the reply to a call start: a required FmInfo holding a room number, a point value and
 * chat_max_time, all as plain ints.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FmStartCallResponse extends FmResponse {
    private final FmInfo result_data;

    public FmStartCallResponse(int result_code, String result_msg, FmInfo result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        Intrinsics.checkParameterIsNotNull(result_data, "result_data");
        this.result_data = result_data;
    }

    public final FmInfo getResult_data() {
        return result_data;
    }
    /**
     * Non-static inner class, so each FmInfo needs an enclosing FmStartCallResponse instance.
     */
    public final class FmInfo {
        /**
         * With Gson, the JSON key room_id fills this field, so getId returns the room_id value as
         * an int.
         */
        @SerializedName("room_id")
        private final int id;
        private final int point;
        private final int chat_max_time;

        public FmInfo(int id, int point, int chat_max_time) {
            this.id = id;
            this.point = point;
            this.chat_max_time = chat_max_time;
        }

        public final int getChat_max_time() {
            return this.chat_max_time;
        }

        public final int getId() {
            return this.id;
        }

        public final int getPoint() {
            return this.point;
        }
    }
}
