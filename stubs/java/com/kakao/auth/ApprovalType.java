// Stand-in for Kakao SDK v1's ApprovalType: how the app's user consent is approved.
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
