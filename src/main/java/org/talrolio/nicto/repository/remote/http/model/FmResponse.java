/*
 * Holds the integer result code and message that each response subclass here passes up through
 * super; both are fixed at construction and never change.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

public class FmResponse {
    private final int result_code;
    private final String result_msg;

    public FmResponse(int result_code, String result_msg) {
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        this.result_code = result_code;
        this.result_msg = result_msg;
    }

    public final int getResult_code() {
        return result_code;
    }

    public final String getResult_msg() {
        return result_msg;
    }
}
