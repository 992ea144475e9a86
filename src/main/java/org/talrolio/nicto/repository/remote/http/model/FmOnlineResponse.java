package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmOnlineResponse extends FmResponse {
   private final String result_data;

   /**
    * Both result_msg and result_data must be non-null. The payload is a single plain string.
    */
   public FmOnlineResponse(int result_code, String result_msg, String result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      Intrinsics.checkParameterIsNotNull(result_data, "result_data");
      this.result_data = result_data;
   }

   public final String getResult_data() {
      return this.result_data;
   }
}
