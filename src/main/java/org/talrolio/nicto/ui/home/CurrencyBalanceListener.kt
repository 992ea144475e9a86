/*
 * Receives the Tapjoy currency balance reply and its failure, and ignores both.
 */
package org.talrolio.nicto.ui.home

import com.tapjoy.TJGetCurrencyBalanceListener

class CurrencyBalanceListener: TJGetCurrencyBalanceListener {
    override fun onGetCurrencyBalanceResponse(currencyName: String?, balance: Int) {

    }

    override fun onGetCurrencyBalanceResponseFailure(error: String?) {

    }

}
