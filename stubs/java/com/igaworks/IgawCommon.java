// Stand-in for IGAWorks' IgawCommon (marketing analytics): sessions, gender and GDPR requests are not reported anywhere.
package com.igaworks;

import android.app.Application;
import android.content.Context;

public final class IgawCommon {
    private IgawCommon() {
    }

    public static void autoSessionTracking(Application application) {
    }

    public static void setGender(int gender) {
    }

    public static void gdprForgetMe(Context context) {
    }
}
