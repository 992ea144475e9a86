package org.talrolio.nicto.repository.remote

import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.repository.remote.http.ApiClient
import org.talrolio.nicto.repository.remote.http.model.FmResponse

class MainRemoteDataSource()
{
    object ShowProgressTask : Runnable
    {
        override fun run()
        {
            AppUtils.showProgress()
        }
    }

    /**
     * Hides the progress indicator before forwarding either outcome, so it is dismissed even when
     * callback is null.
     */
    class ProgressHidingCallback(private val callback: ApiCallback?) :
        ApiClient.ResponseCallback<Any>()
    {
        override fun onFailure(response: FmResponse)
        {
            AppUtils.hideProgress()
            callback?.onFailure(response)
        }

        override fun onSuccess(value: Any)
        {
            AppUtils.hideProgress()
            callback?.onSuccess(value)
        }
    }
}
