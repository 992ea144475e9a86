// Stand-in for Kakao SDK v1's MeV2Response: the signed-in user's profile as the me call answers it.
package com.kakao.usermgmt.response;

import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.OptionalBoolean;

public class MeV2Response {
    private final long id;
    private final String nickname;
    private final String profileImagePath;
    private final OptionalBoolean hasSignedUp;
    private final UserAccount kakaoAccount;

    public MeV2Response(long id, String nickname, String profileImagePath, OptionalBoolean hasSignedUp,
                        UserAccount kakaoAccount) {
        this.id = id;
        this.nickname = nickname;
        this.profileImagePath = profileImagePath;
        this.hasSignedUp = hasSignedUp;
        this.kakaoAccount = kakaoAccount;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public OptionalBoolean hasSignedUp() {
        return hasSignedUp;
    }

    public UserAccount getKakaoAccount() {
        return kakaoAccount;
    }
}
