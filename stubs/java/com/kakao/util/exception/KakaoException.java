// Stand-in for Kakao SDK v1's KakaoException: why a session could not open.
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
