/*
 * Declares the single multipart upload endpoint: uid and category go as RequestBody parts, and the
 * file goes as a prebuilt MultipartBody.Part.
 */
package org.talrolio.nicto.repository.remote.http;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.talrolio.nicto.repository.remote.http.model.FmUploadResponse;

public interface UploadHttpService {
    @Multipart
    @POST("/v1/upload/uploadFile")
    Call<FmUploadResponse> uploadFile(@Part("uid") RequestBody uid, @Part("category") RequestBody category, @Part MultipartBody.Part file);
}
