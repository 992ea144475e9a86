/*
 * Wraps a list of AnnounceInfo items read from the "result_data" key, along with the result code
 * and message that are passed up to FmResponse.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AnnounceInfoList extends FmResponse {
   @SerializedName("result_data")
   private final List<AnnounceInfo> announces;

   public AnnounceInfoList(int result_code, String result_msg, List<AnnounceInfo> announces) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      // A null list is rejected here, so getAnnounces never returns null once this constructor has
      // finished.
      Intrinsics.checkParameterIsNotNull(announces, "announces");
      this.announces = announces;
   }

   public final List<AnnounceInfo> getAnnounces() {
      return this.announces;
   }
}
