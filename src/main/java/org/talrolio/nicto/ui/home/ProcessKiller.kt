/*
 * Runnable that kills the current app process when run.
 */
package org.talrolio.nicto.ui.home

internal object ProcessKiller : Runnable {
    override fun run() {
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
