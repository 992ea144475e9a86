// Stand-in for Kakao SDK v1's KakaoAdapter: the app's source of application and session config.
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract IApplicationConfig getApplicationConfig();

    public abstract ISessionConfig getSessionConfig();
}
