// Stand-in for Kakao SDK v1's Session: a local sign-in service that opens a session for the Kakao account the settings name.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.network.ErrorResult;
import com.kakao.util.exception.KakaoException;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account signed in comes from Java system properties, read when the session opens:
 * <ul>
 * <li>{@code stub.kakao.id} - numeric user id (default 1000001; not a number: opening fails)</li>
 * <li>{@code stub.kakao.nickname} - nickname (default "Kakao User")</li>
 * <li>{@code stub.kakao.email} - account email (default "kakao.user@example.com"; empty: none)</li>
 * <li>{@code stub.kakao.gender} - "male" or "female" (default "male"; anything else: not given)</li>
 * <li>{@code stub.kakao.profile_image} - profile image URL (default none)</li>
 * <li>{@code stub.kakao.scopes} - scopes agreed at login, comma separated (default "profile,account_email,gender")</li>
 * <li>{@code stub.kakao.signed_up} - whether the user already signed up to the app (default true)</li>
 * </ul>
 * Callbacks are answered on the main thread, as the SDK does after its network round trip.
 */
public class Session {
    private static volatile Session currentSession;

    private final List<ISessionCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile AccessToken accessToken;
    private volatile KakaoStubAccount account;

    private Session() {
    }

    static void initialize() {
        currentSession = new Session();
    }

    public static Session getCurrentSession() {
        Session session = currentSession;
        if (session == null) {
            throw new IllegalStateException("Session is not initialized. Call KakaoSDK.init first.");
        }
        return session;
    }

    public void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return accessToken != null;
    }

    /** Reopens a session whose token is still held; answers whether there was one. */
    public boolean checkAndImplicitOpen() {
        // The token lives only in this in-memory Session, so a fresh KakaoSDK.init or a new
        // process starts closed and this returns false, whereas the Kakao SDK keeps its token in
        // storage across launches.
        if (accessToken == null) {
            return false;
        }
        notifyOpened();
        return true;
    }

    /** Signs in the account the settings name; the stand-in login needs no login screen. */
    public void open(AuthType authType, Activity activity) {
        final KakaoStubAccount newAccount;
        try {
            newAccount = KakaoStubAccount.fromSettings();
        } catch (NumberFormatException e) {
            final KakaoException exception = new KakaoException("invalid stub.kakao.id: " + e.getMessage());
            mainHandler.post(() -> {
                for (ISessionCallback callback : callbacks) {
                    callback.onSessionOpenFailed(exception);
                }
            });
            return;
        }
        account = newAccount;
        accessToken = new AccessToken(UUID.randomUUID().toString());
        notifyOpened();
    }

    /** No login screen is started by this stand-in, so there is never an activity result to take. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Agrees the given scopes for the signed-in account and issues a new token. */
    public void updateScopes(Activity activity, List<String> requiredScopes, final AccessTokenCallback callback) {
        final KakaoStubAccount current = account;
        if (accessToken == null || current == null) {
            mainHandler.post(() -> callback.onAccessTokenFailure(new ErrorResult(-401, "session closed")));
            return;
        }
        // The scopes are agreed at once, without the consent screen the Kakao SDK shows before it
        // issues the new token.
        current.addScopes(requiredScopes);
        final AccessToken token = new AccessToken(UUID.randomUUID().toString());
        accessToken = token;
        mainHandler.post(() -> callback.onAccessTokenReceived(token));
    }

    /** Not a Kakao SDK member: the account of the open session, or null while closed. */
    public KakaoStubAccount getStubAccount() {
        return accessToken != null ? account : null;
    }

    private void notifyOpened() {
        mainHandler.post(() -> {
            for (ISessionCallback callback : callbacks) {
                callback.onSessionOpened();
            }
        });
    }
}
