/*
 * Represents a photo post with its counters, a comment-enable flag and a User for its poster, and
 * builds one from either a JSONObject or an FmPhoto response through the shared Companion factory.
 * Both builders make a new Photo, copy the post fields, attach a fresh User and fill it field by
 * field from the same source. The JSON path reads fewer fields: it leaves the profile image and
 * video flags, the video URL and the poster's motto at their defaults.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse;
import org.json.JSONException;
import org.json.JSONObject;

public final class Photo implements Serializable {
    /**
     * Static shortcut to Companion.fromJSONObject, for callers that do not reach through the
     * factory.
     */
    public static final Photo fromJSONObject(JSONObject jsonObject) throws JSONException {
        return Companion.fromJSONObject(jsonObject);
    }

    public final String getContent() {
        return this.content;
    }
    public final int getComments() {
        return this.comments;
    }
    public final int getHits() {
        return this.hits;
    }
    public final int getId() {
        return this.id;
    }
    /**
     * Kept as an int as received, not a boolean; it holds whatever the FmPhoto carried, or 0 on
     * the JSON path.
     */
    public final int getIsProfileImage() {
        return this.isProfileImage;
    }
    public final int getIsProfileVideo() {
        return this.isProfileVideo;
    }
    public final int getRecommends() {
        return this.recommends;
    }
    public final String getTitle() {
        return this.title;
    }
    public final String getImageUrl() {
        return this.imageUrl;
    }
    /**
     * Null for a Photo made directly until setUserInfo is called; both factory methods always set
     * it.
     */
    public final User getUserInfo() {
        return this.userInfo;
    }
    public final String getProfileVideoUrl() {
        return this.profileVideoUrl;
    }
    public final boolean isCommentEnable() {
        return this.commentEnable;
    }

    public final void setCommentEnable(boolean commentEnable) {
        this.commentEnable = commentEnable;
    }
    public final void setComments(int comments) {
        this.comments = comments;
    }
    public final void setContent(String content) {
        this.content = content;
    }
    public final void setHits(int hits) {
        this.hits = hits;
    }
    public final void setId(int id) {
        this.id = id;
    }
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public final void setIsProfileImage(int isProfileImage) {
        this.isProfileImage = isProfileImage;
    }
    public final void setIsProfileVideo(int isProfileVideo) {
        this.isProfileVideo = isProfileVideo;
    }
    public final void setProfileVideoUrl(String profileVideoUrl) {
        this.profileVideoUrl = profileVideoUrl;
    }
    public final void setRecommends(int recommends) {
        this.recommends = recommends;
    }
    public final void setTitle(String title) {
        this.title = title;
    }
    public final void setUserInfo(User user) {
        this.userInfo = user;
    }

    /**
     * All fields start at Java defaults of 0, false or null, and the setters store nulls as given.
     */
    private int isProfileImage;
    private int isProfileVideo;
    private String profileVideoUrl;

    private int id;
    private String title;
    private String content;
    private String imageUrl;
    private int hits;
    private int recommends;
    private int comments;
    private User userInfo;
    private boolean commentEnable;

    /**
     * Leaves every field at its default; the factory methods fill them.
     */
    public Photo() {
    }

    public static final class PhotoFactory {

        private PhotoFactory() {
        }

        /**
         * Public entry used by the Companion field; the marker argument is ignored and may be
         * null.
         */
        public PhotoFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Any missing key or value of the wrong type makes the org.json getter throw
         * JSONException, which aborts the build and propagates; absent fields get no default.
         */
        public final org.talrolio.nicto.model.Photo fromJSONObject(JSONObject jsonObject) throws JSONException {
            Intrinsics.checkParameterIsNotNull(jsonObject, "p_json");

            org.talrolio.nicto.model.Photo photo = new org.talrolio.nicto.model.Photo();
            // photo_id is read first, so a missing id fails before any other field is touched.
            photo.setId(jsonObject.getInt("photo_id"));

            photo.setTitle(jsonObject.getString("title"));
            photo.setContent(jsonObject.getString("content"));
            photo.setImageUrl(jsonObject.getString("image"));
            photo.setHits(jsonObject.getInt("hits"));
            photo.setRecommends(jsonObject.getInt("recommends"));
            photo.setComments(jsonObject.getInt("comments"));
            // The comment-enable flag is read from the common_state key.
            photo.setCommentEnable(jsonObject.getBoolean("common_state"));
            // A new User is attached before the reads below, so each null check that follows finds
            // it and fills one field.
            photo.setUserInfo(new User());

            User userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setUid(jsonObject.getInt("user_id"));
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                String str = jsonObject.getString("user_nickname");
                userInfo.setNickname(str);
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                String str = jsonObject.getString("user_profile_image");
                userInfo.setProfileImage(str);
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                // The avatar is read as an int, so a non-numeric value here throws.
                userInfo.setProfileAvatar(jsonObject.getInt("user_profile_avatar"));
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setSex(jsonObject.getInt("user_sex"));
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setLike(jsonObject.getInt("user_like"));
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setUnlike(jsonObject.getInt("user_unlike"));
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setOnline(jsonObject.getInt("user_online"));
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                String str = jsonObject.getString("user_nation");
                userInfo.setNation(str);
            }
            return photo;
        }

        /**
         * Copies a FmPhoto response into a new Photo, including the profile image and video flags,
         * the video URL and the poster's motto, which the JSON path skips; Photo's own setters
         * pass string values through as given, null included.
         */
        public final Photo transform(FmPhotoInfoResponse.FmPhoto data) {
            Intrinsics.checkParameterIsNotNull(data, "data");

            Photo photo = new Photo();

            photo.setId(data.getPhoto_id());
            photo.setTitle(data.getTitle());
            photo.setContent(data.getContent());
            photo.setImageUrl(data.getImage());
            photo.setIsProfileImage(data.is_profile_image());
            photo.setIsProfileVideo(data.is_profile_video());
            photo.setProfileVideoUrl(data.getProfile_video_url());
            photo.setHits(data.getHits());
            photo.setRecommends(data.getRecommends());
            photo.setComments(data.getComments());
            // common_state again feeds the comment-enable flag, matching the JSON path.
            photo.setCommentEnable(data.getCommon_state());
            // A fresh User is attached so the per-field copies below have a target.
            photo.setUserInfo(new User());

            User userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setUid(data.getUser_id());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setProfileImage(data.getUser_profile_image());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setProfileAvatar(data.getUser_profile_avatar());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setNickname(data.getUser_nickname());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setMotto(data.getUser_motto());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setSex(data.getUser_sex());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setOnline(data.getUser_online());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setLike(data.getUser_like());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setUnlike(data.getUser_unlike());
            }
            userInfo = photo.getUserInfo();
            if (userInfo != null) {
                userInfo.setNation(data.getUser_nation());
            }
            return photo;
        }
    }

    /**
     * Single shared factory instance; the static fromJSONObject and outside callers both go
     * through it.
     */
    public static final org.talrolio.nicto.model.Photo.PhotoFactory Companion = new org.talrolio.nicto.model.Photo.PhotoFactory(null);
}
