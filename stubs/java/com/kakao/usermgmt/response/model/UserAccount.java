// Stand-in for Kakao SDK v1's UserAccount: the kakao_account part of a me answer (email, gender, and whether more consent is needed).
package com.kakao.usermgmt.response.model;

public class UserAccount {
    private final String email;
    private final Gender gender;
    private final boolean emailNeedsAgreement;
    private final boolean genderNeedsAgreement;

    public UserAccount(String email, Gender gender, boolean emailNeedsAgreement, boolean genderNeedsAgreement) {
        this.email = email;
        this.gender = gender;
        this.emailNeedsAgreement = emailNeedsAgreement;
        this.genderNeedsAgreement = genderNeedsAgreement;
    }

    public String getEmail() {
        return email;
    }

    public Gender getGender() {
        return gender;
    }

    public boolean needsScopeAccountEmail() {
        return emailNeedsAgreement;
    }

    public boolean needsScopeGender() {
        return genderNeedsAgreement;
    }
}
