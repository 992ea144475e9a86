/*
 * Opens ShopActivity from the main activity on each event; the event value, even null, is ignored.
 */
package org.talrolio.nicto.ui.home

import android.content.Intent
import androidx.lifecycle.Observer
import org.talrolio.nicto.ui.shop.ShopActivity

class ShopObserver(private val model:MainViewModel, private val activity:MainActivity):Observer<Any>{
    override fun onChanged(event: Any?) {
        val intent = Intent(model.context, ShopActivity::class.java)
        activity.startActivity(intent)
    }
}
