/*
 * Carries an FmResponse code and message plus a single int result_data.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmRecommendPhotoResponse extends FmResponse {
   /**
    * Unlike the object-valued result_data fields in the other responses, this is a primitive int,
    * so it has no null check and cannot be null.
    */
   private final int result_data;

   public FmRecommendPhotoResponse(int result_code, String result_msg, int result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      this.result_data = result_data;
   }

   public final int getResult_data() {
      return this.result_data;
   }
}
