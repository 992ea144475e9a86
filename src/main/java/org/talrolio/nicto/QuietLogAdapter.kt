/*
 * Logger adapter that rejects every priority and tag; MyApplication registers it in initLogging.
 */
package org.talrolio.nicto

import com.orhanobut.logger.AndroidLogAdapter

class QuietLogAdapter internal constructor() : AndroidLogAdapter() {
    /**
     * Suppresses all log output.
     */
    public override fun isLoggable(priority: Int, tag: String?): Boolean = false
}
