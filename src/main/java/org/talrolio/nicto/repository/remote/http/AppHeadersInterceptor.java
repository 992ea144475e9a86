/*
 * Adds a fixed set of app-identity headers to every request that passes through it. The
 * constructor captures the values once, and intercept copies each request, adds the headers to the
 * copy and passes it down the OkHttp chain. The fields are final, so one instance sends the same
 * values for its whole life, and new values need a new interceptor.
 */
package org.talrolio.nicto.repository.remote.http;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Adds the app's identification headers to every outgoing request.
public final class AppHeadersInterceptor implements Interceptor {

    private final int appClass;
    private final String packageName;
    private final String versionCode;
    private final String versionName;
    private final String authorData;
    private final String lang;
    private final int apiToken;

    /**
     * Each String argument is checked for null, so a missing value throws here at construction
     * rather than later inside a request. The two ints need no check, and token is stored as
     * apiToken.
     */
    public AppHeadersInterceptor(int appClass, String packageName, String versionCode, String versionName, String authorData, String lang, int token) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(versionCode, "versionCode");
        Intrinsics.checkParameterIsNotNull(versionName, "versionName");
        Intrinsics.checkParameterIsNotNull(authorData, "authorData");
        Intrinsics.checkParameterIsNotNull(lang, "lang");

        this.appClass = appClass;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.authorData = authorData;
        this.lang = lang;
        this.apiToken = token;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");

        Request original = chain.request();

        // Rebuilding the URL through its builder with no changes gives an equal URL, so the
        // request still goes to the address it already had.
        HttpUrl url = original.url().newBuilder().build();

        // addHeader appends rather than replaces, so a request that already carries one of these
        // names sends both values. The ints go out as decimal text, e.g. an appClass of 3 becomes
        // "3", and App-Path is always "0".
        Request request = original.newBuilder()
                             .url(url)
                             .addHeader("App-Package", packageName)
                             .addHeader("App-Class", String.valueOf(appClass))
                             .addHeader("App-Version-Code", versionCode)
                             .addHeader("App-Version-Name", versionName)
                             .addHeader("App-X-Authorization", authorData)
                             .addHeader("App-Path", String.valueOf(0))
                             .addHeader("App-Lang", lang)
                             .addHeader("App-Api-Token", String.valueOf(apiToken))
                             .build();

        // proceed hands on the copy, not the original request; the check after it throws if the
        // chain returns null.
        Response response = chain.proceed(request);
        Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(newRequest)");
        return response;
    }
}
