/*
 * Handles the Play Store install-referrer broadcast: splits the referrer extra on "#", stores part
 * one as type and part two as referer on the current user, and saves it. The intent is always
 * forwarded to IgawReceiver afterwards, whatever its action.
 */
package org.talrolio.nicto.service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.igaworks.IgawReceiver
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser

class ReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != null && intent.action  == "com.android.vending.INSTALL_REFERRER"){
            // Any exception here is printed and swallowed, so forwarding below still runs.
            try {
                val referrer = intent.getStringExtra("referrer")
                Log.d("ReferrerReceiver", referrer)

                val data = referrer.split("#")
                // Extra parts beyond the second, as in "a#b#c", are ignored.
                if (data.size >= 2) {
                    val type = data[0]
                    val referer = data[1]

                    CurrentUser.setReferer(referer, type)
                    CurrentUser.saveReferer(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        IgawReceiver().onReceive(context, intent)
    }
}
