/*
 * Models an upload reply whose result_data value is a single String. With Gson, that JSON key is
 * read into file_url, which the constructor requires to be non-null.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FmUploadResponse extends FmResponse {
    @SerializedName("result_data")
    private final String file_url;

    public FmUploadResponse(int result_code, String result_msg, String file_url) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        Intrinsics.checkParameterIsNotNull(file_url, "file_url");
        this.file_url = file_url;
    }

    public final String getFile_url() {
        return file_url;
    }
}
