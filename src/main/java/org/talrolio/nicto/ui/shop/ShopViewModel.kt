/*
 * Sends an in-app purchase for the signed-in user (product id, order id, purchase data and
 * signature) through the remote data source. It turns the reply into a toast, a new point balance
 * in CurrentUser, and an optional success or failure callback.
 */
package org.talrolio.nicto.ui.shop

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import org.talrolio.nicto.R
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmPurchaseResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.ui.base.BaseViewModel

class ShopViewModel(context: Application, private val mainRepository: MainRepository) : BaseViewModel(context, mainRepository), LifecycleObserver {

    fun purchaseItem(productId: String, orderId: String, purchase_data: String, purchase_signature: String, onSuccess: ((price: Int, coin: Int) -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        mainRepository.mainRemoteDataSource.purchasePointInGoogle(CurrentUser.uid, productId, orderId, purchase_data, purchase_signature, object : MainRemoteDataSource.ApiCallback<FmPurchaseResponse> {
            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
                // Result code -2 goes to onSuccess with price and coin both 0, after the server's
                // message has been toasted, so onFailure runs only for other codes.
                if (response.result_code == -2) {
                    onSuccess?.invoke(0, 0)
                    return
                }
                onFailure?.invoke()
            }

            override fun onSuccess(response: FmPurchaseResponse) {
                // The balance is stored before the callback fires, so the callback already sees
                // the new CurrentUser.point.
                CurrentUser.point = response.result_data.point
                toastMessage.value = R.string.shop_5
                onSuccess?.invoke(response.result_data.price, response.result_data.purchased_point)
            }
        })
    }

}
