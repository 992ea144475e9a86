/*
 * Carries an FmResponse code and message plus one FmBuyItemResult, which holds a point value and
 * two time strings.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmBuyItemResponse extends FmResponse {
   private final FmBuyItemResponse.FmBuyItemResult result_data;

   public FmBuyItemResponse(int result_code, String result_msg, FmBuyItemResponse.FmBuyItemResult result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      // result_data itself must be non-null, but the two strings inside it are not checked and may
      // be null.
      Intrinsics.checkParameterIsNotNull(result_data, "result_data");
      this.result_data = result_data;
   }

   public final FmBuyItemResponse.FmBuyItemResult getResult_data() {
      return this.result_data;
   }

   /**
    * This is a non-static inner class, so creating one in Java needs an enclosing
    * FmBuyItemResponse instance, as in outer.new FmBuyItemResult(...).
    */
   public final class FmBuyItemResult {
      private final int point;
      private final String fav_nation_time;
      private final String fav_age_time;

      public FmBuyItemResult(int point, String fav_nation_time, String fav_age_time) {
         this.point = point;
         this.fav_nation_time = fav_nation_time;
         this.fav_age_time = fav_age_time;
      }

      public final String getFav_age_time() {
         return this.fav_age_time;
      }

      public final String getFav_nation_time() {
         return this.fav_nation_time;
      }

      public final int getPoint() {
         return this.point;
      }
   }
}
