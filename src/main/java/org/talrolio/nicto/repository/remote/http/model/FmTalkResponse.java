/*
 * Holds a response whose data is a list of FmTalk entries. Each entry combines its own fields (id,
 * type, image_urls, title, desc, timing) with its author's profile fields. The list must be
 * non-null but may be empty. FmTalk has a full constructor that null-checks its nine String
 * parameters, and a second constructor that swaps in defaults chosen by a bit mask and then
 * delegates to the first.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FmTalkResponse extends FmResponse {
    private final List<FmTalk> result_data;

    public FmTalkResponse(int result_code, String result_msg, List<FmTalk> result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        Intrinsics.checkParameterIsNotNull(result_data, "result_data");
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through getResult_data.
        this.result_data = result_data;
    }

    public final List<FmTalk> getResult_data() {
        return result_data;
    }

    /**
     * Static nested, so entries can be built without a response instance.
     */
    public static final class FmTalk {

        private final int id;

        private final int type;
        private final String image_urls;
        private final String title;
        private final String desc;
        /**
         * diff_secs is kept beside create_date; nothing here derives one from the other.
         */
        private final int diff_secs;

        private final String create_date;
        private final int user_id;
        private final String user_profile_image;
        private final int user_profile_avatar;
        private final String user_nickname;
        private final String user_motto;
        private final int user_sex;
        private final int user_online;
        private final int user_like;
        private final int user_unlike;
        private final String user_nation;
        private final String user_nation_name;

        /**
         * Null-checks the nine String parameters in order, from image_urls to user_nation_name;
         * the first null throws before any field is set. The int parameters are stored unchecked.
         */
        public FmTalk(int id, int type, String image_urls, String title, String desc, int diff_secs, String create_date, int user_id, String user_profile_image, int user_profile_avatar, String user_nickname, String user_motto, int user_sex, int user_online, int user_like, int user_unlike, String user_nation, String user_nation_name) {
            Intrinsics.checkParameterIsNotNull(image_urls, "image_urls");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            Intrinsics.checkParameterIsNotNull(create_date, "create_date");
            Intrinsics.checkParameterIsNotNull(user_profile_image, "user_profile_image");
            Intrinsics.checkParameterIsNotNull(user_nickname, "user_nickname");
            Intrinsics.checkParameterIsNotNull(user_motto, "user_motto");
            Intrinsics.checkParameterIsNotNull(user_nation, "user_nation");
            Intrinsics.checkParameterIsNotNull(user_nation_name, "user_nation_name");
            this.id = id;
            this.type = type;
            this.image_urls = image_urls;
            this.title = title;
            this.desc = desc;
            this.diff_secs = diff_secs;
            this.create_date = create_date;
            this.user_id = user_id;
            this.user_profile_image = user_profile_image;
            this.user_profile_avatar = user_profile_avatar;
            this.user_nickname = user_nickname;
            this.user_motto = user_motto;
            this.user_sex = user_sex;
            this.user_online = user_online;
            this.user_like = user_like;
            this.user_unlike = user_unlike;
            this.user_nation = user_nation;
            this.user_nation_name = user_nation_name;
        }

        // Default-argument constructor: each set bit in mask substitutes the default for that parameter
        public FmTalk(int id, int type, String image_urls, String title, String desc, int diff_secs, String create_date, int user_id, String user_profile_image, int user_profile_avatar, String user_nickname, String user_motto, int user_sex, int user_online, int user_like, int user_unlike, String user_nation, String user_nation_name, int mask, DefaultConstructorMarker marker) {
            // Bit k of mask stands for parameter k counting from zero. Bit 0 gives id -1, bits 1
            // to 6 give 0 or "" for type through create_date, and bits 8, 10, 11, 16 and 17 give
            // "". Bits 7, 9 and 12 to 15 are never tested, so user_id, user_profile_avatar,
            // user_sex, user_online, user_like and user_unlike always pass through. Example: mask
            // 5 (1|4) with id 9 and image_urls null yields id -1 and image_urls "", so the full
            // constructor's null check passes. A null string whose bit is clear still throws, and
            // marker is never read.
            this(
                    (mask & 1) != 0 ? -1 : id,
                    (mask & 2) != 0 ? 0 : type,
                    (mask & 4) != 0 ? "" : image_urls,
                    (mask & 8) != 0 ? "" : title,
                    (mask & 16) != 0 ? "" : desc, (mask & 32) != 0 ? 0 : diff_secs,
                    (mask & 64) != 0 ? "" : create_date,
                    user_id,
                    (mask & 256) != 0 ? "" : user_profile_image,
                    user_profile_avatar,
                    (mask & 1024) != 0 ? "" : user_nickname,
                    (mask & 2048) != 0 ? "" : user_motto,
                    user_sex,
                    user_online,
                    user_like,
                    user_unlike,
                    (65536 & mask) != 0 ? "" : user_nation,
                    (mask & 131072) != 0 ? "" : user_nation_name);
        }

        public final String getCreate_date() {
            return this.create_date;
        }

        public final String getDesc() {
            return this.desc;
        }

        public final int getDiff_secs() {
            return this.diff_secs;
        }

        /**
         * Returns -1 when the mask constructor substituted the default for id.
         */
        public final int getId() {
            return this.id;
        }

        /**
         * image_urls is a single String; nothing here splits it.
         */
        public final String getImage_urls() {
            return this.image_urls;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        /**
         * Neither constructor replaces user_id, so this always returns the value the caller
         * passed.
         */
        public final int getUser_id() {
            return this.user_id;
        }

        public final int getUser_like() {
            return this.user_like;
        }

        public final String getUser_motto() {
            return this.user_motto;
        }

        public final String getUser_nation() {
            return this.user_nation;
        }

        public final String getUser_nation_name() {
            return this.user_nation_name;
        }

        public final String getUser_nickname() {
            return this.user_nickname;
        }

        public final int getUser_online() {
            return this.user_online;
        }

        public final int getUser_profile_avatar() {
            return this.user_profile_avatar;
        }

        public final String getUser_profile_image() {
            return this.user_profile_image;
        }

        public final int getUser_sex() {
            return this.user_sex;
        }

        public final int getUser_unlike() {
            return this.user_unlike;
        }
    }
}
