// Stand-in for Kakao SDK v1's ApiResponseCallback: answer of a signed-in API call (success, failure, session closed, not signed up).
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onSessionClosed(ErrorResult errorResult);

    public void onNotSignedUp() {
    }

    public void onFailure(ErrorResult errorResult) {
    }
}
