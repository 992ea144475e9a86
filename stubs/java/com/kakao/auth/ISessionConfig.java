// Stand-in for Kakao SDK v1's ISessionConfig: the session settings an app hands to the SDK.
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    ApprovalType getApprovalType();

    boolean isSaveFormData();

    boolean isSecureMode();
}
