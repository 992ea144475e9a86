// Stand-in for Kakao SDK v1's AuthType: which login route a session opens with.
package com.kakao.auth;

public enum AuthType {
    KAKAO_LOGIN_ALL
}
