/*
 * Holds whichever activity resumed last and clears it on that same activity's pause, so it is null
 * between a pause and the next resume; the other callbacks do nothing.
 */
package org.talrolio.nicto.location

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by MyApplication to follow the activities' lifecycle; it keeps the activity in the
 * foreground.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) { currentActivity = activity }
    /**
     * The identity check keeps a late pause of an older activity from clearing a newer one that
     * already resumed.
     */
    override fun onActivityPaused(activity: Activity) { if (currentActivity === activity) currentActivity = null }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
