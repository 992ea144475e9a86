/*
 * Carries an FmResponse code and message plus one FmPurchaseInfo, which holds point, purchased
 * point and price values and a message string.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmPurchaseResponse extends FmResponse {
   private final FmPurchaseResponse.FmPurchaseInfo result_data;

   public FmPurchaseResponse(int result_code, String result_msg, FmPurchaseResponse.FmPurchaseInfo result_data) {
      super(result_code, result_msg);
      // result_msg is checked only after super has already received it, so a null value reaches
      // FmResponse's constructor before this check throws.
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      Intrinsics.checkParameterIsNotNull(result_data, "result_data");
      this.result_data = result_data;
   }

   public final FmPurchaseResponse.FmPurchaseInfo getResult_data() {
      return this.result_data;
   }

   /**
    * This is a non-static inner class, so constructing one needs an enclosing FmPurchaseResponse
    * instance.
    */
   public final class FmPurchaseInfo {
      private final int point;
      private final int purchased_point;
      private final int price;
      private final String msg;

      public FmPurchaseInfo(int point, int purchased_point, int price, String msg) {
         // msg is the only field checked for null. The three ints are primitives stored without
         // any range check, and nothing ties point, purchased_point and price together.
         Intrinsics.checkParameterIsNotNull(msg, "msg");
         this.point = point;
         this.purchased_point = purchased_point;
         this.price = price;
         this.msg = msg;
      }

      public final String getMsg() {
         return this.msg;
      }

      public final int getPoint() {
         return this.point;
      }

      public final int getPrice() {
         return this.price;
      }

      public final int getPurchased_point() {
         return this.purchased_point;
      }
   }
}
