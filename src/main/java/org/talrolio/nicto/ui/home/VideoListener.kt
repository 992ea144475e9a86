/*
 * When a Tapjoy placement video completes, requests the currency balance with a new
 * CurrencyBalanceListener. Start and error callbacks do nothing.
 */
package org.talrolio.nicto.ui.home

import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

class VideoListener: TJPlacementVideoListener {
    override fun onVideoComplete(placement: TJPlacement?) {
        Tapjoy.getCurrencyBalance(CurrencyBalanceListener())
    }

    override fun onVideoStart(placement: TJPlacement?) {

    }

    override fun onVideoError(placement: TJPlacement?, errorMessage: String?) {
    }
}
