// Stand-in for Facebook Stetho (debug bridge to Chrome DevTools): there is no DevTools here, so initialising does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
