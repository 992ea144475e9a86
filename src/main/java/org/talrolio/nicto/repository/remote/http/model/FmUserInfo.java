/*
 * Immutable record of one user's profile as used by the room, detail and list responses: id, image
 * and avatar, nickname, motto, post and like counts, online and busy ints, coordinates, nation,
 * and two optional follow counts. The constructor null-checks its five String parameters and
 * stores everything else as given; the getters only return fields.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmUserInfo {
    private final int user_id;
    private final String user_profile_image;
    /**
     * user_profile_avatar is an int kept beside the user_profile_image string; the two are stored
     * independently.
     */
    private final int user_profile_avatar;

    private final String user_nickname;
    private final int user_sex;
    /**
     * user_posts appears here but not in FmSigninInfo.Body, so the sign-in data carries no post
     * count.
     */
    private final int user_posts;
    private final String user_motto;

    private final int user_like;
    private final int user_unlike;

    private final int user_online;
    private final int user_busy;

    /**
     * Coordinates are doubles with no range check.
     */
    private final double user_latitude;
    private final double user_longitude;

    private final String user_nation;
    private final String user_nation_name;

    /**
     * The follow counts are boxed Integer and not null-checked, so either may be null, and
     * unboxing the getter result into an int then throws. FmSigninInfo.Body holds the same counts
     * as plain ints.
     */
    private final Integer user_following_count;
    private final Integer user_follower_count;

    public FmUserInfo(int user_id, String user_profile_image, int user_profile_avatar, String user_nickname, int user_sex, int user_posts, String user_motto, int user_like, int user_unlike, int user_online, int user_busy, double user_latitude, double user_longitude, String user_nation, String user_nation_name, Integer user_following_count, Integer user_follower_count) {
        // Only the five String parameters are checked; the first null throws before any field is
        // set.
        Intrinsics.checkParameterIsNotNull(user_profile_image, "user_profile_image");
        Intrinsics.checkParameterIsNotNull(user_nickname, "user_nickname");
        Intrinsics.checkParameterIsNotNull(user_motto, "user_motto");
        Intrinsics.checkParameterIsNotNull(user_nation, "user_nation");
        Intrinsics.checkParameterIsNotNull(user_nation_name, "user_nation_name");
        this.user_id = user_id;
        this.user_profile_image = user_profile_image;
        this.user_profile_avatar = user_profile_avatar;
        this.user_nickname = user_nickname;
        this.user_sex = user_sex;
        this.user_posts = user_posts;
        this.user_motto = user_motto;
        this.user_like = user_like;
        this.user_unlike = user_unlike;
        this.user_online = user_online;
        this.user_busy = user_busy;
        this.user_latitude = user_latitude;
        this.user_longitude = user_longitude;
        this.user_nation = user_nation;
        this.user_nation_name = user_nation_name;
        this.user_following_count = user_following_count;
        this.user_follower_count = user_follower_count;
    }

    public final int getUser_busy() {
        return this.user_busy;
    }

    /**
     * May return null; check before unboxing.
     */
    public final Integer getUser_follower_count() {
        return this.user_follower_count;
    }

    public final Integer getUser_following_count() {
        return this.user_following_count;
    }

    public final int getUser_id() {
        return this.user_id;
    }

    public final double getUser_latitude() {
        return this.user_latitude;
    }

    public final int getUser_like() {
        return this.user_like;
    }

    public final double getUser_longitude() {
        return this.user_longitude;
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

    public final int getUser_posts() {
        return this.user_posts;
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
