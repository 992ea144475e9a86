/*
 * Carries only the FmResponse result code and message; it has no result_data field.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmPhotoCreateResponse extends FmResponse {
   public FmPhotoCreateResponse(int result_code, String result_msg) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
   }
}
