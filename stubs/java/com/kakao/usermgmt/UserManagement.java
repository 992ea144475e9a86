// Stand-in for Kakao SDK v1's UserManagement: me and signup answered for the account signed in by the stand-in Session.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.KakaoStubAccount;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Gender;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.OptionalBoolean;

import java.util.List;
import java.util.Map;

/** Answers on the main thread; a closed session answers onSessionClosed. */
public final class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UserManagement() {
    }

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    /** Answers the signed-in user's profile, holding only the requested keys (all when keys is null). */
    public void me(final List<String> keys, final MeV2ResponseCallback callback) {
        final KakaoStubAccount account = Session.getCurrentSession().getStubAccount();
        if (account == null) {
            mainHandler.post(() -> callback.onSessionClosed(sessionClosed()));
            return;
        }

        boolean emailRequested = keys == null || keys.contains("kakao_account.email");
        boolean emailAgreed = account.hasScope("account_email");
        boolean genderRequested = keys == null || keys.contains("kakao_account.gender");
        boolean genderAgreed = account.hasScope("gender");

        Gender gender = null;
        if ("female".equalsIgnoreCase(account.getGender())) {
            gender = Gender.FEMALE;
        } else if ("male".equalsIgnoreCase(account.getGender())) {
            gender = Gender.MALE;
        }

        UserAccount kakaoAccount = new UserAccount(
                emailRequested && emailAgreed ? account.getEmail() : null,
                genderRequested && genderAgreed ? gender : null,
                emailRequested && !emailAgreed && account.getEmail() != null,
                genderRequested && !genderAgreed && gender != null);
        final MeV2Response response = new MeV2Response(
                account.getId(),
                keys == null || keys.contains("properties.nickname") ? account.getNickname() : null,
                keys == null || keys.contains("properties.profile_image") ? account.getProfileImagePath() : null,
                account.isSignedUp() ? OptionalBoolean.TRUE : OptionalBoolean.FALSE,
                kakaoAccount);
        mainHandler.post(() -> callback.onSuccess(response));
    }

    /** Signs the signed-in user up to the app and answers the user id. */
    public void requestSignup(final ApiResponseCallback<Long> callback, Map<String, String> properties) {
        final KakaoStubAccount account = Session.getCurrentSession().getStubAccount();
        if (account == null) {
            mainHandler.post(() -> callback.onSessionClosed(sessionClosed()));
            return;
        }
        // The properties map is dropped here, whereas the Kakao SDK sends it to be stored on the
        // user.
        account.signUp();
        mainHandler.post(() -> callback.onSuccess(account.getId()));
    }

    private static ErrorResult sessionClosed() {
        return new ErrorResult(-401, "session closed");
    }
}
