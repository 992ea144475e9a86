/*
 * Wraps a single FmUserInfo as a response's result_data; the constructor passes the code and
 * message to FmResponse and then rejects a null FmUserInfo.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public final class FmUserDeailInfo extends FmResponse {
    private final FmUserInfo result_data;

    public FmUserDeailInfo(int result_code, String result_msg, FmUserInfo result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        Intrinsics.checkParameterIsNotNull(result_data, "result_data");
        this.result_data = result_data;
    }

    public final FmUserInfo getResult_data() {
        return result_data;
    }
}
