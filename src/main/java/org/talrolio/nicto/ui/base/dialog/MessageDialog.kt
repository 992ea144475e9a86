/*
 * Shows a message popup with a title, a message, an OK button and an optional cancel button.
 * Callers use one of the two companion show functions. Each one builds a new instance, sets its
 * public text fields, cancel flag and listener, makes it non-cancelable, and adds it through the
 * overridden show. onCreateView inflates popup_msg, passes the fragment to the binding and copies
 * the fields into the views, so the fields must be set before the view is created. onOk and
 * onCancel tell the listener first and then dismiss.
 */
package org.talrolio.nicto.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.AbstractPopupMsgBinding

class MessageDialog: BaseDialogFragment() {
    companion object {
        fun newInstance(
            title: String,
            msg: String,
            showCancel: Boolean = true,
            listener: View.OnClickListener? = null,
            cancelListener: View.OnClickListener? = null
        ): MessageDialog {
            // the arguments are not applied to the returned dialog
            return MessageDialog()
        }

        fun show(
            fm: FragmentManager,
            title: String, desc: String,
            ok: String, cancel: String,
            showCancel: Boolean, listener: MessageListener
        ): MessageDialog {
            // The fields are assigned before show so that bindViews can read them when
            // onCreateView runs.
            val fragment = MessageDialog()
            fragment.mStrTitle = title
            fragment.mStrMsg = desc
            fragment.mStrOk = ok
            fragment.mStrCancel = cancel
            fragment.mCancel = showCancel
            fragment.mListener = listener
            // With cancelable off, back and outside taps do nothing, so the dialog closes only
            // through onOk or onCancel.
            fragment.isCancelable = false

            fragment.show(fm, null)
            return fragment
        }

        fun show(
            fm: FragmentManager,
            title: String, desc: String,
            ok: String,
            listener: MessageListener
        ): MessageDialog {
            val fragment = MessageDialog()
            fragment.mStrTitle = title
            fragment.mStrMsg = desc
            fragment.mStrOk = ok
            // mStrCancel keeps its empty default here, and bindViews hides the cancel view because
            // mCancel is false.
            fragment.mCancel = false
            fragment.mListener = listener
            fragment.isCancelable = false

            fragment.show(fm, null)
            return fragment
        }
    }
    private lateinit var dataBinding: AbstractPopupMsgBinding

    var mStrTitle = ""
    var mStrMsg = ""
    var mStrOk = ""
    var mStrCancel = ""
    /**
     * The default is true, so the cancel view is visible unless a caller turns it off.
     */
    var mCancel = true
    var mListener: MessageListener? = null
    interface MessageListener {
        fun onCancel(dialog: MessageDialog)
        fun onOk(dialog: MessageDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before the window gets its content, which is why it comes
        // before the layout is returned.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.popup_msg, container, false)
        dataBinding.setMainView(this)
        bindViews()
        val v = dataBinding.root

        return v
    }

    private fun bindViews() {
        dataBinding.tvTitle.text = mStrTitle
        dataBinding.tvDesc.text = mStrMsg
        dataBinding.tvOk.text = mStrOk
        dataBinding.tvCancel.text = mStrCancel
        // GONE takes the cancel view out of the layout entirely, so it leaves no blank space where
        // the button was.
        dataBinding.tvCancel.visibility = if(mCancel) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun show(fm: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction? = fm?.beginTransaction()
            if (tag != null) {
                ft?.add(this, tag)
            } else {
                ft?.add(this, null)
            }
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, though the dialog may then not come back on restore.
            ft?.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun onOk() {
        if(mListener != null) {
            // The listener runs before dismiss, so it can still use the dialog it receives.
            mListener?.onOk(this)
        }
        dismiss()
    }
    fun onCancel() {
        if(mListener != null) {
            mListener?.onCancel(this)
        }
        dismiss()
    }
}
