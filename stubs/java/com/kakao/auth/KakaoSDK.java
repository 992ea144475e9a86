// Stand-in for Kakao SDK v1's KakaoSDK: init starts a fresh, closed current Session (the adapter's config is not needed by the stand-in).
package com.kakao.auth;

public final class KakaoSDK {
    private KakaoSDK() {
    }

    public static void init(KakaoAdapter kakaoAdapter) {
        Session.initialize();
    }
}
