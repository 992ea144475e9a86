/*
 * Carries an FmResponse code and message plus a list of FmPhotoCommentInfo items.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FmPhotoCommentResponse extends FmResponse {
   private final List<FmPhotoCommentInfo> result_data;

   public FmPhotoCommentResponse(int result_code, String result_msg, List<FmPhotoCommentInfo> result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      // Unlike result_msg, the list is not null-checked. getResult_data can therefore return null,
      // so callers should test it before iterating.
      this.result_data = result_data;
   }

   public final List<FmPhotoCommentInfo> getResult_data() {
      return this.result_data;
   }
}
