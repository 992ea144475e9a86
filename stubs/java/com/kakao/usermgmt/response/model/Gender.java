// Stand-in for Kakao SDK v1's Gender of a Kakao account.
package com.kakao.usermgmt.response.model;

public enum Gender {
    FEMALE, MALE
}
