/*
 * Runnable that kills the current process by its own PID.
 */
package org.talrolio.nicto

import android.os.Process

internal object ProcessKiller : Runnable {
    override fun run() {
        val pid = Process.myPid()
        Process.killProcess(pid)
    }
}
