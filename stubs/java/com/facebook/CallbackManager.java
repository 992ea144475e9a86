// Stand-in for the Facebook SDK's CallbackManager: holds an activity's Facebook callbacks and takes its activity results.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // The stand-in login answers its callback directly, so no activity result is ever pending.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
