/*
 * Carries an FmResponse code and message plus one GetZzalbeContentResult. That result holds a
 * content string, a recommend status and a list of FmPhotoCommentInfo comments that may be null.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FmPhotoContentResponse extends FmResponse {
   private final FmPhotoContentResponse.GetZzalbeContentResult result_data;

   public FmPhotoContentResponse(int result_code, String result_msg, FmPhotoContentResponse.GetZzalbeContentResult result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      // The wrapper must be non-null, but the comments list inside it may still be null.
      Intrinsics.checkParameterIsNotNull(result_data, "result_data");
      this.result_data = result_data;
   }

   public final FmPhotoContentResponse.GetZzalbeContentResult getResult_data() {
      return this.result_data;
   }

   /**
    * This is a static nested class, so it can be created without an enclosing response instance.
    */
   public static final class GetZzalbeContentResult {
      private final String content;
      private final int recommend_status;
      private final List<FmPhotoCommentInfo> comments;

      /**
       * Only content is null-checked. A null comments list is stored as it is, and
       * recommend_status is a plain int with no range check.
       */
      public GetZzalbeContentResult(String content, int recommend_status, List<FmPhotoCommentInfo> comments) {
         Intrinsics.checkParameterIsNotNull(content, "content");
         this.content = content;
         this.recommend_status = recommend_status;
         this.comments = comments;
      }

      public final List<FmPhotoCommentInfo> getComments() {
         return this.comments;
      }

      public final String getContent() {
         return this.content;
      }

      public final int getRecommend_status() {
         return this.recommend_status;
      }
   }
}
