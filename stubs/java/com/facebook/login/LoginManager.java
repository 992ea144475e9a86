// Stand-in for the Facebook SDK's LoginManager: a local login that signs in the Facebook account the settings name (see FacebookStubAccount).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookStubAccount;
import com.facebook.Profile;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Login grants every permission asked for, sets the current Profile and answers onSuccess on the main thread to
 * the callback registered last (the screen that is logging in); no login screen is shown.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.remove(callbackManager);
        callbacks.put(callbackManager, callback);
    }

    public synchronized void unregisterCallback(CallbackManager callbackManager) {
        callbacks.remove(callbackManager);
    }

    /**
     * Unlike the Facebook SDK, no login activity opens and CallbackManager.onActivityResult plays
     * no part: the token is random, and only the callback registered last is answered, if any.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookStubAccount account = FacebookStubAccount.fromSettings();
        final AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), account, permissions);
        Profile.setCurrentProfile(new Profile(account.getId(), account.getFirstName(), account.getLastName()));
        mainHandler.post(() -> {
            FacebookCallback<LoginResult> callback = lastCallback();
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    private synchronized FacebookCallback<LoginResult> lastCallback() {
        FacebookCallback<LoginResult> last = null;
        for (FacebookCallback<LoginResult> callback : callbacks.values()) {
            last = callback;
        }
        return last;
    }
}
