/*
 * Wraps a list of FmUserInfo as result_data. The list must be non-null, may be empty, and is
 * stored as passed, so the response shares it with the caller.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FmUserListResponse extends FmResponse {
    private final List<FmUserInfo> result_data;

    public FmUserListResponse(int result_code, String result_msg, List<FmUserInfo> result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        Intrinsics.checkParameterIsNotNull(result_data, "result_data");
        this.result_data = result_data;
    }

    public final List<FmUserInfo> getResult_data() {
        return this.result_data;
    }
}
