/*
 * Handles callbacks for the Tapjoy FreeCoin placement that MainActivity requests. Each outcome
 * except onContentShow closes the progress dialog shown before the request. A ready placement is
 * shown at once, while purchase and reward requests are ignored.
 */
package org.talrolio.nicto.ui.home

import com.orhanobut.logger.Logger
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper

class PlacementListener: TJPlacementListener {

    override fun onContentDismiss(placement: TJPlacement?) {
        Logger.t("ProfileFragment").d("Tapjoy direct play content did disappear")
        ProgressHelper.exit()
    }

    override fun onRequestSuccess(placement: TJPlacement?) {
        ProgressHelper.exit()
    }

    /**
     * The progress closes even when placement or error is null; only the log line needs both.
     */
    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        ProgressHelper.exit()
        if (placement == null)
            return
        if (error == null)
            return
        Logger.t("ProfileFragment").d("Tapjoy send event " + placement.name + " failed with error: " + error.message)
    }

    /**
     * The only callback that displays content; a null placement just closes the progress.
     */
    override fun onContentReady(placement: TJPlacement?) {
        ProgressHelper.exit()
        placement?.showContent()
    }

    override fun onContentShow(placement: TJPlacement?) {
        if (placement == null)
            return
        Logger.t("ProfileFragment").d("Tapjoy on request success, contentAvailable: " + placement.isContentAvailable)
    }

    override fun onPurchaseRequest(
        placement: TJPlacement?,
        request: TJActionRequest?,
        productId: String?
    ) {
    }

    override fun onRewardRequest(
        placement: TJPlacement?,
        request: TJActionRequest?,
        itemId: String?,
        quantity: Int
    ) {
    }
}
