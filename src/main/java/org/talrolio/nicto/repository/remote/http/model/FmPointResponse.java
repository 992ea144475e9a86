/*
 * Carries an FmResponse code and message plus one FmPointResult, which holds a point value and an
 * optional gift point.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmPointResponse extends FmResponse {
   private final FmPointResponse.FmPointResult result_data;

   public FmPointResponse(int result_code, String result_msg, FmPointResponse.FmPointResult result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      Intrinsics.checkParameterIsNotNull(result_data, "result_data");
      this.result_data = result_data;
   }

   public final FmPointResponse.FmPointResult getResult_data() {
      return this.result_data;
   }

   /**
    * This is a non-static inner class, so Java code that creates one needs an enclosing
    * FmPointResponse instance.
    */
   public final class FmPointResult {
      private final int point;
      /**
       * A boxed Integer that can be null, whereas point is a primitive int. Unboxing a null
       * gift_point throws NullPointerException.
       */
      private final Integer gift_point;

      public FmPointResult(int point, Integer gift_point) {
         this.point = point;
         this.gift_point = gift_point;
      }

      public final Integer getGift_point() {
         return this.gift_point;
      }

      public final int getPoint() {
         return this.point;
      }
   }
}
