// Not a Play services class: the local Google sign-in service behind Auth.GoogleSignInApi, signing in the account the settings name.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * The sign-in intent already carries the sign-in screen's answer: the account named by Java system properties
 * {@code stub.google.id} (default "100000000000000000001"), {@code stub.google.email} (default
 * "google.user@example.com"; given only if the options requestEmail), {@code stub.google.name} (default
 * "Google User") and {@code stub.google.photo_url} (default none). Whoever plays the sign-in screen (a test)
 * hands that intent back as the activity result's data; getSignInResultFromIntent then answers success for that
 * account, and an unsuccessful result for an intent that carries no account.
 */
public final class StubGoogleSignInApi implements GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String EXTRA_ID = "stub.google.id";
    private static final String EXTRA_EMAIL = "stub.google.email";
    private static final String EXTRA_NAME = "stub.google.name";
    private static final String EXTRA_PHOTO_URL = "stub.google.photo_url";

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        boolean emailRequested = options != null && options.isEmailRequested();

        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_ID, setting("stub.google.id", "100000000000000000001"));
        if (emailRequested) {
            intent.putExtra(EXTRA_EMAIL, setting("stub.google.email", "google.user@example.com"));
        }
        intent.putExtra(EXTRA_NAME, setting("stub.google.name", "Google User"));
        intent.putExtra(EXTRA_PHOTO_URL, setting("stub.google.photo_url", ""));
        return intent;
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_PHOTO_URL));
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }

    private static String setting(String name, String defaultValue) {
        String value = System.getProperty(name, defaultValue);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
