/*
 * Models one feed post and converts server data into it. TalkConverter.transform copies a FmTalk
 * response record field by field into a new TalkItem, and it builds a new User for the poster from
 * the user_* values of the same record. TalkConverter.fromJSONObject, which the static
 * TalkItem.fromJSONObject also reaches, instead parses a JSONObject into a Photo with its own new
 * User. Both paths run through the one converter held in the Companion field.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.talrolio.nicto.repository.remote.http.model.FmTalkResponse;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable; no constructor sets the fields, so each one is 0 or null until a setter
 * or transform fills it.
 */
public final class TalkItem implements Serializable {

    /// 动态id
    private int talkId;

    /// 类型
    private int type;

    /// 图片列表
    private String imageUrls;

    /// 距离发现创建时间间隔(单位 秒)
    private int diffSecs;

    /// 标题
    private String title;

    /// 描述
    private String desc;

    /// 创建时间
    private String createDate;

    /// 用户信息
    private User userInfo;

    @Nullable
    public final String getCreate_date() {
        return this.createDate;
    }

    @Nullable
    public final String getDesc() {
        return this.desc;
    }

    public final int getDiff_secs() {
        return this.diffSecs;
    }

    public final int getId() {
        return this.talkId;
    }

    @Nullable
    public final String getImage_urls() {
        return this.imageUrls;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    @Nullable
    public final User getUserInfo() {
        return this.userInfo;
    }

    public final void setCreate_date(@Nullable String str) {
        this.createDate = str;
    }

    public final void setDesc(@Nullable String str) {
        this.desc = str;
    }

    public final void setDiff_secs(int i) {
        this.diffSecs = i;
    }

    public final void setId(int i) {
        this.talkId = i;
    }

    public final void setImage_urls(@Nullable String str) {
        this.imageUrls = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setUserInfo(@Nullable User user) {
        this.userInfo = user;
    }


    public static final class TalkConverter {
        private TalkConverter() {
        }

        public TalkConverter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads every key with the throwing org.json getters, so a missing key or an unconvertible
         * value raises JSONException and no Photo is returned, even though earlier fields were
         * already set. getBoolean accepts a boolean or the strings "true" and "false".
         */
        @NotNull
        public final Photo fromJSONObject(@NotNull JSONObject p_json) throws JSONException {
            Intrinsics.checkParameterIsNotNull(p_json, "p_json");
            Photo photo = new Photo();
            photo.setId(p_json.getInt("photo_id"));
            photo.setTitle(p_json.getString("title"));
            photo.setContent(p_json.getString("content"));
            photo.setImageUrl(p_json.getString("image"));
            photo.setHits(p_json.getInt("hits"));
            photo.setRecommends(p_json.getInt("recommends"));
            photo.setComments(p_json.getInt("comments"));
            photo.setCommentEnable(p_json.getBoolean("common_state"));
            // A new User is attached first, and each later step reads it back and fills one poster
            // field from a user_* key. The key order below is therefore the order in which a bad
            // key stops parsing: JSON lacking only user_nation fails after the other eight user
            // values were copied into a Photo that is then discarded.
            photo.setUserInfo(new User());
            User userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setUid(p_json.getInt("user_id"));
            }
            User userInfo2 = photo.getUserInfo();
            if (userInfo2 != null) {
                String string = p_json.getString("user_nickname");
                Intrinsics.checkExpressionValueIsNotNull(string, "p_json.getString(\"user_nickname\")");
                userInfo2.setNickname(string);
            }
            User userInfo3 = photo.getUserInfo();
            if (userInfo3 != null) {
                String string2 = p_json.getString("user_profile_image");
                Intrinsics.checkExpressionValueIsNotNull(string2, "p_json.getString(\"user_profile_image\")");
                userInfo3.setProfileImage(string2);
            }
            User userInfo4 = photo.getUserInfo();
            if (userInfo4 != null) {
                userInfo4.setProfileAvatar(p_json.getInt("user_profile_avatar"));
            }
            User userInfo5 = photo.getUserInfo();
            if (userInfo5 != null) {
                userInfo5.setSex(p_json.getInt("user_sex"));
            }
            User userInfo6 = photo.getUserInfo();
            if (userInfo6 != null) {
                userInfo6.setLike(p_json.getInt("user_like"));
            }
            User userInfo7 = photo.getUserInfo();
            if (userInfo7 != null) {
                userInfo7.setUnlike(p_json.getInt("user_unlike"));
            }
            User userInfo8 = photo.getUserInfo();
            if (userInfo8 != null) {
                userInfo8.setOnline(p_json.getInt("user_online"));
            }
            User userInfo9 = photo.getUserInfo();
            if (userInfo9 != null) {
                String string3 = p_json.getString("user_nation");
                Intrinsics.checkExpressionValueIsNotNull(string3, "p_json.getString(\"user_nation\")");
                userInfo9.setNation(string3);
            }
            return photo;
        }

        @NotNull
        public final TalkItem transform(@NotNull FmTalkResponse.FmTalk data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            TalkItem user = new TalkItem();

            user.setId(data.getId());
            user.setType(data.getType());
            user.setImage_urls(data.getImage_urls());
            user.setDiff_secs(data.getDiff_secs());
            user.setTitle(data.getTitle());
            user.setDesc(data.getDesc());
            user.setCreate_date(data.getCreate_date());


            // Each post gets its own new User, filled from the flat user_* fields of the same
            // record. Unlike fromJSONObject, this path sets a motto, reads no photo counters and
            // declares no JSONException.
            user.setUserInfo(new User());
            User userInfo = user.getUserInfo();
            if (userInfo != null) {
                userInfo.setUid(data.getUser_id());
            }
            User userInfo2 = user.getUserInfo();
            if (userInfo2 != null) {
                userInfo2.setProfileImage(data.getUser_profile_image());
            }
            User userInfo3 = user.getUserInfo();
            if (userInfo3 != null) {
                userInfo3.setProfileAvatar(data.getUser_profile_avatar());
            }
            User userInfo4 = user.getUserInfo();
            if (userInfo4 != null) {
                userInfo4.setNickname(data.getUser_nickname());
            }
            User userInfo5 = user.getUserInfo();
            if (userInfo5 != null) {
                userInfo5.setMotto(data.getUser_motto());
            }
            User userInfo6 = user.getUserInfo();
            if (userInfo6 != null) {
                userInfo6.setSex(data.getUser_sex());
            }
            User userInfo7 = user.getUserInfo();
            if (userInfo7 != null) {
                userInfo7.setOnline(data.getUser_online());
            }
            User userInfo8 = user.getUserInfo();
            if (userInfo8 != null) {
                userInfo8.setLike(data.getUser_like());
            }
            User userInfo9 = user.getUserInfo();
            if (userInfo9 != null) {
                userInfo9.setUnlike(data.getUser_unlike());
            }
            User userInfo10 = user.getUserInfo();
            if (userInfo10 != null) {
                userInfo10.setNation(data.getUser_nation());
            }
            return user;
        }
    }
    /**
     * Shared converter instance; the static fromJSONObject below forwards to it, so callers need
     * no converter of their own.
     */
    @NotNull
    public static final TalkConverter Companion = new TalkConverter((DefaultConstructorMarker) null);

    public static final Photo fromJSONObject(@NotNull JSONObject p_json) throws JSONException {
        return Companion.fromJSONObject(p_json);
    }
}
