// Not a Kakao SDK class: the Kakao account the stand-in sign-in service signs in, read from Java system properties (listed on Session).
package com.kakao.auth;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class KakaoStubAccount {
    private final long id;
    private final String nickname;
    private final String email;
    private final String gender;
    private final String profileImagePath;
    private final Set<String> scopes = Collections.synchronizedSet(new LinkedHashSet<String>());
    private volatile boolean signedUp;

    private KakaoStubAccount(long id, String nickname, String email, String gender, String profileImagePath,
                             boolean signedUp) {
        this.id = id;
        this.nickname = nickname;
        this.email = email;
        this.gender = gender;
        this.profileImagePath = profileImagePath;
        this.signedUp = signedUp;
    }

    /** Reads the account the settings name; throws NumberFormatException if stub.kakao.id is not a number. */
    static KakaoStubAccount fromSettings() {
        KakaoStubAccount account = new KakaoStubAccount(
                Long.parseLong(System.getProperty("stub.kakao.id", "1000001").trim()),
                emptyToNull(System.getProperty("stub.kakao.nickname", "Kakao User")),
                emptyToNull(System.getProperty("stub.kakao.email", "kakao.user@example.com")),
                emptyToNull(System.getProperty("stub.kakao.gender", "male")),
                emptyToNull(System.getProperty("stub.kakao.profile_image", "")),
                Boolean.parseBoolean(System.getProperty("stub.kakao.signed_up", "true")));
        for (String scope : System.getProperty("stub.kakao.scopes", "profile,account_email,gender").split(",")) {
            if (!scope.trim().isEmpty()) {
                account.scopes.add(scope.trim());
            }
        }
        return account;
    }

    private static String emptyToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    /** "male", "female" or null when the account gives none. */
    public String getGender() {
        return gender;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public boolean hasScope(String scope) {
        return scopes.contains(scope);
    }

    void addScopes(Iterable<String> newScopes) {
        for (String scope : newScopes) {
            scopes.add(scope);
        }
    }

    public boolean isSignedUp() {
        return signedUp;
    }

    public void signUp() {
        signedUp = true;
    }
}
