// Stand-in for Kakao SDK v1's Logger: writes the SDK's messages to the Android log.
package com.kakao.util.helper.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "KakaoSDK";

    private Logger() {
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
