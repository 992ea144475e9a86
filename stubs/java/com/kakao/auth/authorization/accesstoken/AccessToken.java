// Stand-in for Kakao SDK v1's AccessToken: the token a stand-in Session issues when it opens.
package com.kakao.auth.authorization.accesstoken;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
