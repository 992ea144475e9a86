// Stand-in for Kakao SDK v1's AccessTokenCallback: answers a token request (e.g. Session.updateScopes).
package com.kakao.auth;

import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.network.ErrorResult;

public interface AccessTokenCallback {
    void onAccessTokenReceived(AccessToken accessToken);

    void onAccessTokenFailure(ErrorResult errorResult);
}
