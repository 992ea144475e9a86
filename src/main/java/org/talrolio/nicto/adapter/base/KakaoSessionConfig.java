/*
 * Fixed Kakao session settings: all Kakao login types, individual approval, no webview timer, form
 * data saved and secure mode off.
 */
package org.talrolio.nicto.adapter.base;

import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionConfig;

public final class KakaoSessionConfig implements ISessionConfig {
    /**
     * Package-private, so instances are made inside this package, as KakaoConfigProvider does.
     */
    KakaoSessionConfig() {
    }

    @Override
    public AuthType[] getAuthTypes() {
        return new AuthType[]{AuthType.KAKAO_LOGIN_ALL};
    }

    @Override
    public boolean isUsingWebviewTimer() {
        return false;
    }

    @Override
    public ApprovalType getApprovalType() {
        return ApprovalType.INDIVIDUAL;
    }

    @Override
    public boolean isSaveFormData() {
        return true;
    }

    @Override
    public boolean isSecureMode() {
        return false;
    }
}
