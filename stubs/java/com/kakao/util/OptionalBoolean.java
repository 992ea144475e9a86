// Stand-in for Kakao SDK v1's OptionalBoolean: true, false or not given.
package com.kakao.util;

public enum OptionalBoolean {
    TRUE, FALSE, NONE
}
