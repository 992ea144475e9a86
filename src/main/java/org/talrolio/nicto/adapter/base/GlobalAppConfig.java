/*
 * Singleton application config for the Kakao auth SDK that returns the app-wide context from
 * MyApplication's companion on each call.
 */
package org.talrolio.nicto.adapter.base;

import com.kakao.auth.IApplicationConfig;

import org.talrolio.nicto.MyApplication;

final class GlobalAppConfig implements IApplicationConfig {
    public static final GlobalAppConfig INSTANCE = new GlobalAppConfig();

    @Override
    public final MyApplication getApplicationContext() {
        return MyApplication.Companion.getGlobalApplicationContext();
    }
}
