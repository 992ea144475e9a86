/*
 * Adapter handed to the Kakao SDK. It returns the shared GlobalAppConfig singleton, and a new
 * KakaoSessionConfig on every getSessionConfig call.
 */
package org.talrolio.nicto.adapter.base;

import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;

public final class KakaoConfigProvider extends KakaoAdapter {
    @Override
    public IApplicationConfig getApplicationConfig() {
        return GlobalAppConfig.INSTANCE;
    }

    @Override
    public ISessionConfig getSessionConfig() {
        return new KakaoSessionConfig();
    }
}
