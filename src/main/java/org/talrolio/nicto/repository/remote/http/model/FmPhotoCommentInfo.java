/*
 * Describes one comment on a photo together with the profile fields of the user who wrote it.
 * getUserInfo repackages those user fields into a new org.talrolio.nicto.model.User. The comment
 * id, text and registration time stay reachable only through this class's own getters. Every field
 * is final and is set once in the constructor.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import org.talrolio.nicto.model.User;

public final class FmPhotoCommentInfo {
   private final int comment_id;
   private final String comment;
   /**
    * reg_time is kept as a String, and no parsing happens here.
    */
   private final String reg_time;
   private final int user_id;
   private final String user_profile_image;
   /**
    * The avatar is an int kept alongside the profile image String, and getUserInfo copies both.
    */
   private final int user_profile_avatar;
   private final String user_nickname;
   private final int user_sex;
   private final int user_like;
   private final int user_unlike;
   /**
    * These coordinates are passed unchanged to User.setLatitude and User.setLongitude.
    */
   private final double user_latitude;
   private final double user_longitude;
   private final String user_nation;
   private final String user_motto;

   /**
    * Six String parameters are null-checked and throw before any field is set. The int and double
    * parameters need no check.
    */
   public FmPhotoCommentInfo(int comment_id, String comment, String reg_time, int user_id, String user_profile_image, int user_profile_avatar, String user_nickname, int user_sex, int user_like, int user_unlike, double user_latitude, double user_longitude, String user_nation, String user_motto) {
      Intrinsics.checkParameterIsNotNull(comment, "comment");
      Intrinsics.checkParameterIsNotNull(reg_time, "reg_time");
      Intrinsics.checkParameterIsNotNull(user_profile_image, "user_profile_image");
      Intrinsics.checkParameterIsNotNull(user_nickname, "user_nickname");
      Intrinsics.checkParameterIsNotNull(user_nation, "user_nation");
      Intrinsics.checkParameterIsNotNull(user_motto, "user_motto");
      this.comment_id = comment_id;
      this.comment = comment;
      this.reg_time = reg_time;
      this.user_id = user_id;
      this.user_profile_image = user_profile_image;
      this.user_profile_avatar = user_profile_avatar;
      this.user_nickname = user_nickname;
      this.user_sex = user_sex;
      this.user_like = user_like;
      this.user_unlike = user_unlike;
      this.user_latitude = user_latitude;
      this.user_longitude = user_longitude;
      this.user_nation = user_nation;
      this.user_motto = user_motto;
   }

   public final String getComment() {
      return this.comment;
   }

   public final int getComment_id() {
      return this.comment_id;
   }

   public final String getReg_time() {
      return this.reg_time;
   }

   /**
    * Builds a fresh User on every call and copies all eleven user_ fields into it through its
    * setters. Changes made to the returned object never reach this instance, and two calls give
    * two distinct objects. comment_id, comment and reg_time are not copied.
    */
   public final User getUserInfo() {
      User user = new User();
      user.setUid(this.user_id);
      user.setNickname(this.user_nickname);
      user.setSex(this.user_sex);
      user.setLike(this.user_like);
      user.setUnlike(this.user_unlike);
      user.setLatitude(this.user_latitude);
      user.setLongitude(this.user_longitude);
      user.setNation(this.user_nation);
      user.setProfileImage(this.user_profile_image);
      user.setProfileAvatar(this.user_profile_avatar);
      user.setMotto(this.user_motto);
      return user;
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

   public final String getUser_nickname() {
      return this.user_nickname;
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
