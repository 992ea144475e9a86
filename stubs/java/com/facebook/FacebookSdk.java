// Stand-in for the Facebook SDK's FacebookSdk: each app start begins signed out (the stand-in keeps sign-in for the process only).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        Profile.setCurrentProfile(null);
    }
}
