/*
 * Carries an FmResponse code and message plus a non-null list of FmPhoto records. Each record
 * describes one photo post and the profile fields of the user who owns it. FmPhoto is static and
 * unchanging: every field is final, is set once through the main constructor and is read only
 * through getters. The second constructor fills selected parameters with defaults according to a
 * bit mask and then delegates to the first, so the null checks apply to the values that result.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FmPhotoInfoResponse extends FmResponse {
   private final List<FmPhotoInfoResponse.FmPhoto> result_data;

   public FmPhotoInfoResponse(int result_code, String result_msg, List<FmPhotoInfoResponse.FmPhoto> result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      // Rejects a null list; an empty list is accepted.
      Intrinsics.checkParameterIsNotNull(result_data, "result_data");
      this.result_data = result_data;
   }

   public final List<FmPhotoInfoResponse.FmPhoto> getResult_data() {
      return this.result_data;
   }

   public static final class FmPhoto {
      private final int photo_id;
      private final String title;
      private final String content;
      private final String image;
      /**
       * is_profile_image and is_profile_video are ints, not booleans.
       */
      private final int is_profile_image;
      private final int is_profile_video;
      private final String profile_video_url;
      /**
       * hits, recommends and comments are plain ints stored as given, with no check for negative
       * values.
       */
      private final int hits;
      private final int recommends;
      private final int comments;
      /**
       * common_state is the only boolean field in FmPhoto.
       */
      private final boolean common_state;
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
       * Eight of the nine String parameters are null-checked and throw before any field is
       * assigned. image is the one String that is not checked, so getImage can return null.
       */
      public FmPhoto(int photo_id, String title, String content, String image, int is_profile_image, int is_profile_video, String profile_video_url, int hits, int recommends, int comments, boolean common_state, int user_id, String user_profile_image, int user_profile_avatar, String user_nickname, String user_motto, int user_sex, int user_online, int user_like, int user_unlike, String user_nation, String user_nation_name) {
         Intrinsics.checkParameterIsNotNull(title, "title");
         Intrinsics.checkParameterIsNotNull(content, "content");
         Intrinsics.checkParameterIsNotNull(profile_video_url, "profile_video_url");
         Intrinsics.checkParameterIsNotNull(user_profile_image, "user_profile_image");
         Intrinsics.checkParameterIsNotNull(user_nickname, "user_nickname");
         Intrinsics.checkParameterIsNotNull(user_motto, "user_motto");
         Intrinsics.checkParameterIsNotNull(user_nation, "user_nation");
         Intrinsics.checkParameterIsNotNull(user_nation_name, "user_nation_name");
         this.photo_id = photo_id;
         this.title = title;
         this.content = content;
         this.image = image;
         this.is_profile_image = is_profile_image;
         this.is_profile_video = is_profile_video;
         this.profile_video_url = profile_video_url;
         this.hits = hits;
         this.recommends = recommends;
         this.comments = comments;
         this.common_state = common_state;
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

      // Replaces the parameters whose bits are set in mask with their defaults.
      public FmPhoto(int photo_id, String title, String content, String image, int is_profile_image, int is_profile_video, String profile_video_url, int hits, int recommends, int comments, boolean common_state, int user_id, String user_profile_image, int user_profile_avatar, String user_nickname, String user_motto, int user_sex, int user_online, int user_like, int user_unlike, String user_nation, String user_nation_name, int mask, DefaultConstructorMarker marker) {
         // Each parameter's bit is 1 shifted left by its zero-based position: photo_id is 1, title
         // 2, content 4, profile_video_url 64 (position 6), user_profile_image 4096 (12),
         // user_nickname 16384 (14), user_motto 32768 (15), user_nation 1048576 (20) and
         // user_nation_name 2097152 (21). Masked Strings become "", so a null in a masked slot
         // passes the null check, and a masked photo_id becomes -1. For example, mask 4097 (1 +
         // 4096) yields photo_id -1 and an empty profile image. Bits at any other position are
         // ignored, and those arguments pass through unchanged.
         this((mask & 1) != 0 ? -1 : photo_id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : content, image, is_profile_image, is_profile_video,
               (mask & 64) != 0 ? "" : profile_video_url, hits, recommends, comments, common_state, user_id, (mask & 4096) != 0 ? "" : user_profile_image, user_profile_avatar,
               (mask & 16384) != 0 ? "" : user_nickname, (mask & 32768) != 0 ? "" : user_motto, user_sex, user_online, user_like, user_unlike,
               (mask & 1048576) != 0 ? "" : user_nation, (mask & 2097152) != 0 ? "" : user_nation_name);
      }

      public final int getComments() {
         return this.comments;
      }

      public final boolean getCommon_state() {
         return this.common_state;
      }

      public final String getContent() {
         return this.content;
      }

      public final int getHits() {
         return this.hits;
      }

      public final String getImage() {
         return this.image;
      }

      public final int getPhoto_id() {
         return this.photo_id;
      }

      public final String getProfile_video_url() {
         return this.profile_video_url;
      }

      public final int getRecommends() {
         return this.recommends;
      }

      public final String getTitle() {
         return this.title;
      }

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

      /**
       * user_nation_name is stored next to user_nation. Both are null-checked Strings, and nothing
       * here links one to the other.
       */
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

      /**
       * This getter has no get prefix and returns the raw int, as is_profile_video does below.
       */
      public final int is_profile_image() {
         return this.is_profile_image;
      }

      public final int is_profile_video() {
         return this.is_profile_video;
      }
   }
}
