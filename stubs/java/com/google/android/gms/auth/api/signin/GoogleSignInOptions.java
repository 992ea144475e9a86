// Stand-in for Play services' GoogleSignInOptions: what a Google sign-in asks for (here: whether the email is asked).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;

/**
 * Records only whether the email was requested; Play services' builder also offers requestIdToken,
 * requestProfile and requestScopes, which are absent here.
 */
public final class GoogleSignInOptions implements Api.ApiOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean emailRequested;

    private GoogleSignInOptions(boolean emailRequested) {
        this.emailRequested = emailRequested;
    }

    boolean isEmailRequested() {
        return emailRequested;
    }

    public static final class Builder {
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            this.emailRequested = options.emailRequested;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(emailRequested);
        }
    }
}
