/*
 * Carries a sign-in response. FmResponse holds the code and message, and a required Body holds the
 * signed-in user's profile fields, counters, coordinates, a set of point_* integers and chat
 * server values. Body is a static nested, immutable holder: all thirty-five values are fixed in
 * its constructor and read back through getters with no further logic.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmSigninInfo extends FmResponse {
    private final Body result_data;

    public FmSigninInfo(int result_code, String result_msg, Body result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        // A null Body throws after super has stored the code and message, so construction fails as
        // a whole.
        Intrinsics.checkParameterIsNotNull(result_data, "result_data");
        this.result_data = result_data;
    }

    public final Body getResult_data() {
        return result_data;
    }
    /**
     * Static nested, so a Body can be built without an FmSigninInfo instance, unlike FmRoomInfo,
     * which needs an enclosing response object.
     */
    public static final class Body {
        private final int user_id;
        /**
         * user_str_id is a string identifier kept beside the numeric user_id; they are independent
         * fields and nothing here keeps them consistent.
         */
        private final String user_str_id;
        private final String user_profile_image;
        private final int user_profile_avatar;
        private final String user_mail;
        /**
         * user_profile_image_state is stored as given; no set of allowed values is enforced.
         */
        private final int user_profile_image_state;
        private final String user_nickname;
        private final int user_sex;

        /**
         * user_point and user_cash are plain ints with no sign or range check, so negative values
         * pass through unchanged.
         */
        private final int user_point;
        private final int user_cash;

        private final int user_like;
        private final int user_unlike;

        private final int user_online;
        private final int user_busy;
        private final String user_nation;

        /**
         * Coordinates are stored as doubles with no range check.
         */
        private final double user_latitude;
        private final double user_longitude;

        /**
         * signup_date stays a String; nothing here parses it, so its format is whatever the sender
         * supplied.
         */
        private final String signup_date;

        private final int user_following_count;
        private final int user_follower_count;

        /**
         * ai_time and reject_time are raw ints with no unit attached in this code.
         */
        private final int ai_time;
        private final int reject_time;

        /**
         * The six point_* values are raw ints; nothing here combines them with user_point or
         * user_cash.
         */
        private final int point_chat_minus;
        private final int point_chat_plus;
        private final int point_sex;
        private final int point_note;
        private final int point_share;
        private final int point_check_in;

        private final int invite_bonus_user_share_count;
        /**
         * Host and port are separate fields; the port is an int with no range check.
         */
        private final String chat_server_host;
        private final int chat_server_port;

        /**
         * The three chat_key strings must be non-null but are otherwise stored as given; their
         * content is not checked or transformed here.
         */
        private final String chat_key_s1;
        private final String chat_key_s2;
        private final String chat_key_s3;

        /**
         * connect_delay is a raw int; as with the other timing fields, no unit is attached.
         */
        private final int connect_delay;

        /**
         * Takes all thirty-five values by position, so callers must match the exact order;
         * adjacent ints of the same type, such as user_like and user_unlike, can be swapped with
         * no compile error.
         */
        public Body(int user_id, String user_str_id, String user_profile_image, int user_profile_avatar, String user_mail, int user_profile_image_state, String user_nickname, int user_sex, int user_point, int user_cash, int user_like, int user_unlike, int user_online, int user_busy, String user_nation, double user_latitude, double user_longitude, String signup_date, int user_following_count, int user_follower_count, int ai_time, int reject_time, int point_chat_minus, int point_chat_plus, int point_sex, int point_note, int point_share, int point_check_in, int invite_bonus_user_share_count, String chat_server_host, int chat_server_port, String chat_key_s1, String chat_key_s2, String chat_key_s3, int connect_delay) {
            // Only the ten String parameters are null-checked, in order from user_str_id to
            // chat_key_s3; the first null throws before any field is assigned.
            Intrinsics.checkParameterIsNotNull(user_str_id, "user_str_id");
            Intrinsics.checkParameterIsNotNull(user_profile_image, "user_profile_image");
            Intrinsics.checkParameterIsNotNull(user_mail, "user_mail");
            Intrinsics.checkParameterIsNotNull(user_nickname, "user_nickname");
            Intrinsics.checkParameterIsNotNull(user_nation, "user_nation");
            Intrinsics.checkParameterIsNotNull(signup_date, "signup_date");
            Intrinsics.checkParameterIsNotNull(chat_server_host, "chat_server_host");
            Intrinsics.checkParameterIsNotNull(chat_key_s1, "chat_key_s1");
            Intrinsics.checkParameterIsNotNull(chat_key_s2, "chat_key_s2");
            Intrinsics.checkParameterIsNotNull(chat_key_s3, "chat_key_s3");
            // Each parameter goes straight into its field; nothing is trimmed, converted or
            // defaulted.
            this.user_id = user_id;
            this.user_str_id = user_str_id;
            this.user_profile_image = user_profile_image;
            this.user_profile_avatar = user_profile_avatar;
            this.user_mail = user_mail;
            this.user_profile_image_state = user_profile_image_state;
            this.user_nickname = user_nickname;
            this.user_sex = user_sex;
            this.user_point = user_point;
            this.user_cash = user_cash;
            this.user_like = user_like;
            this.user_unlike = user_unlike;
            this.user_online = user_online;
            this.user_busy = user_busy;
            this.user_nation = user_nation;
            this.user_latitude = user_latitude;
            this.user_longitude = user_longitude;
            this.signup_date = signup_date;
            this.user_following_count = user_following_count;
            this.user_follower_count = user_follower_count;
            this.ai_time = ai_time;
            this.reject_time = reject_time;
            this.point_chat_minus = point_chat_minus;
            this.point_chat_plus = point_chat_plus;
            this.point_sex = point_sex;
            this.point_note = point_note;
            this.point_share = point_share;
            this.point_check_in = point_check_in;
            this.invite_bonus_user_share_count = invite_bonus_user_share_count;
            this.chat_server_host = chat_server_host;
            this.chat_server_port = chat_server_port;
            this.chat_key_s1 = chat_key_s1;
            this.chat_key_s2 = chat_key_s2;
            this.chat_key_s3 = chat_key_s3;
            this.connect_delay = connect_delay;
        }

        public final int getAi_time() {
            return ai_time;
        }

        /**
         * The getters return the stored references directly; since String is immutable, callers
         * cannot change a Body through them.
         */
        public final String getChat_key_s1() {
            return chat_key_s1;
        }

        public final String getChat_key_s2() {
            return chat_key_s2;
        }

        public final String getChat_key_s3() {
            return chat_key_s3;
        }

        public final String getChat_server_host() {
            return chat_server_host;
        }

        public final int getChat_server_port() {
            return chat_server_port;
        }

        public final int getConnect_delay() {
            return connect_delay;
        }

        public final int getInvite_bonus_user_share_count() {
            return invite_bonus_user_share_count;
        }

        public final int getPoint_chat_minus() {
            return point_chat_minus;
        }

        public final int getPoint_chat_plus() {
            return point_chat_plus;
        }

        public final int getPoint_check_in() {
            return point_check_in;
        }

        public final int getPoint_note() {
            return point_note;
        }

        public final int getPoint_sex() {
            return point_sex;
        }

        public final int getPoint_share() {
            return point_share;
        }

        public final int getReject_time() {
            return reject_time;
        }

        public final String getSignup_date() {
            return signup_date;
        }

        public final int getUser_busy() {
            return user_busy;
        }

        public final int getUser_cash() {
            return user_cash;
        }

        public final int getUser_follower_count() {
            return user_follower_count;
        }

        public final int getUser_following_count() {
            return user_following_count;
        }

        public final int getUser_id() {
            return user_id;
        }

        public final double getUser_latitude() {
            return user_latitude;
        }

        public final int getUser_like() {
            return user_like;
        }

        public final double getUser_longitude() {
            return user_longitude;
        }

        public final String getUser_mail() {
            return user_mail;
        }

        public final String getUser_nation() {
            return user_nation;
        }

        public final String getUser_nickname() {
            return user_nickname;
        }

        public final int getUser_online() {
            return user_online;
        }

        public final int getUser_point() {
            return user_point;
        }

        public final int getUser_profile_avatar() {
            return user_profile_avatar;
        }

        public final String getUser_profile_image() {
            return user_profile_image;
        }

        public final int getUser_profile_image_state() {
            return user_profile_image_state;
        }

        public final int getUser_sex() {
            return user_sex;
        }

        public final String getUser_str_id() {
            return user_str_id;
        }

        public final int getUser_unlike() {
            return user_unlike;
        }
    }
}
