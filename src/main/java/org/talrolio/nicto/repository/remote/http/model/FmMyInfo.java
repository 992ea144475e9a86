/*
 * Holds a snapshot of one user's account: a numeric and a string id, the profile image and its
 * state, nickname, mail, sex, point and cash values, like and unlike counts, online and busy
 * values, nation, coordinates, several time values and eight point_ amounts. Every field is final
 * and is set once in the constructor. Each field has a getter and none has a setter, so an
 * instance never changes after it is built.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmMyInfo {
   /**
    * The numeric id is kept alongside the string id user_str_id, and both are returned exactly as
    * given.
    */
   private final int user_id;
   private final String user_str_id;
   private final String user_profile_image;
   private final String user_mail;
   /**
    * This int state is stored separately from the profile image string, and the constructor does
    * not relate the two.
    */
   private final int user_profile_image_state;
   private final String user_nickname;
   private final int user_sex;
   /**
    * user_point and user_cash are separate ints; nothing in this class links them or totals them.
    */
   private final int user_point;
   private final int user_cash;
   private final int user_like;
   private final int user_unlike;
   /**
    * user_online and user_busy are held as ints, not booleans.
    */
   private final int user_online;
   private final int user_busy;
   private final String user_nation;
   /**
    * Latitude and longitude are doubles passed through unchanged, with no range check.
    */
   private final double user_latitude;
   private final double user_longitude;
   /**
    * Stored as a String, like signup_date, so any date parsing is left to whoever reads it.
    */
   private final String user_gender_item_time;
   private final String signup_date;
   /**
    * ai_time and reject_time are plain ints, unlike the String time fields above.
    */
   private final int ai_time;
   private final int reject_time;
   /**
    * The eight point_ fields are plain ints with no checks, so zero or negative values are stored
    * as given.
    */
   private final int point_chat_minus;
   private final int point_chat_plus;
   private final int point_video_sex;
   private final int point_chat_sex;
   private final int point_note;
   private final int point_referrer;
   private final int point_share;
   private final int point_check_in;

   /**
    * Only the seven String parameters are null-checked, and each check throws before any field is
    * assigned. The int and double parameters are primitives and cannot be null.
    */
   public FmMyInfo(int user_id, String user_str_id, String user_profile_image, String user_mail, int user_profile_image_state, String user_nickname, int user_sex, int user_point, int user_cash, int user_like, int user_unlike, int user_online, int user_busy, String user_nation, double user_latitude, double user_longitude, String user_gender_item_time, String signup_date, int ai_time, int reject_time, int point_chat_minus, int point_chat_plus, int point_video_sex, int point_chat_sex, int point_note, int point_referrer, int point_share, int point_check_in) {
      Intrinsics.checkParameterIsNotNull(user_str_id, "user_str_id");
      Intrinsics.checkParameterIsNotNull(user_profile_image, "user_profile_image");
      Intrinsics.checkParameterIsNotNull(user_mail, "user_mail");
      Intrinsics.checkParameterIsNotNull(user_nickname, "user_nickname");
      Intrinsics.checkParameterIsNotNull(user_nation, "user_nation");
      Intrinsics.checkParameterIsNotNull(user_gender_item_time, "user_gender_item_time");
      Intrinsics.checkParameterIsNotNull(signup_date, "signup_date");
      // Each argument is assigned to the field of the same name, with no conversion or validation.
      this.user_id = user_id;
      this.user_str_id = user_str_id;
      this.user_profile_image = user_profile_image;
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
      this.user_gender_item_time = user_gender_item_time;
      this.signup_date = signup_date;
      this.ai_time = ai_time;
      this.reject_time = reject_time;
      this.point_chat_minus = point_chat_minus;
      this.point_chat_plus = point_chat_plus;
      this.point_video_sex = point_video_sex;
      this.point_chat_sex = point_chat_sex;
      this.point_note = point_note;
      this.point_referrer = point_referrer;
      this.point_share = point_share;
      this.point_check_in = point_check_in;
   }

   public final int getAi_time() {
      return this.ai_time;
   }

   public final int getPoint_chat_minus() {
      return this.point_chat_minus;
   }

   public final int getPoint_chat_plus() {
      return this.point_chat_plus;
   }

   public final int getPoint_chat_sex() {
      return this.point_chat_sex;
   }

   public final int getPoint_check_in() {
      return this.point_check_in;
   }

   public final int getPoint_note() {
      return this.point_note;
   }

   public final int getPoint_referrer() {
      return this.point_referrer;
   }

   public final int getPoint_share() {
      return this.point_share;
   }

   public final int getPoint_video_sex() {
      return this.point_video_sex;
   }

   public final int getReject_time() {
      return this.reject_time;
   }

   public final String getSignup_date() {
      return this.signup_date;
   }

   public final int getUser_busy() {
      return this.user_busy;
   }

   public final int getUser_cash() {
      return this.user_cash;
   }

   public final String getUser_gender_item_time() {
      return this.user_gender_item_time;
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

   public final String getUser_mail() {
      return this.user_mail;
   }

   public final String getUser_nation() {
      return this.user_nation;
   }

   public final String getUser_nickname() {
      return this.user_nickname;
   }

   public final int getUser_online() {
      return this.user_online;
   }

   public final int getUser_point() {
      return this.user_point;
   }

   public final String getUser_profile_image() {
      return this.user_profile_image;
   }

   public final int getUser_profile_image_state() {
      return this.user_profile_image_state;
   }

   public final int getUser_sex() {
      return this.user_sex;
   }

   public final String getUser_str_id() {
      return this.user_str_id;
   }

   public final int getUser_unlike() {
      return this.user_unlike;
   }
}
