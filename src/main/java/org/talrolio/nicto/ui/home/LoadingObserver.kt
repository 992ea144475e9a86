/*
 * Maps the view model's loading flag onto the shared progress dialog: true shows a please-wait
 * message in the model's context, while false or null closes it.
 */
package org.talrolio.nicto.ui.home

import androidx.lifecycle.Observer
import org.talrolio.nicto.R
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper

class LoadingObserver(private val model:MainViewModel,private val activity:MainActivity): Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        if(loading==true)
            ProgressHelper.show(model.context,activity.resources.getString(R.string.msg_please_wait))
        else
            ProgressHelper.exit()
    }
}
