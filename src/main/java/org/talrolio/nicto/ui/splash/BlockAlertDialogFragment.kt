/*
 * Shows a dialog over SplashActivity that the user cannot dismiss, where they either quit the
 * activity or type a message and send it through the activity's SplashViewModel. onCreateView
 * blocks the title, outside touches and the back key, and then fetches the view model. onStart
 * stretches the window to full width. onViewCreated wires the buttons. Sending shows a progress
 * indicator, and each callback passed to sendQuestion closes that indicator.
 */
package org.talrolio.nicto.ui.splash

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.talrolio.nicto.R
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper

class BlockAlertDialogFragment : DialogFragment() {

    companion object Factory {
        /**
         * The user id is set on the instance directly, not through fragment arguments.
         */
        fun newInstance(userId: Int): BlockAlertDialogFragment {
            val fragment = BlockAlertDialogFragment()
            fragment.mUserID = userId
            return fragment
        }
    }

    private var viewModel: SplashViewModel? = null

    var mUserID = -1
    var mImageCapturePath = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before content is set, so it comes before the layout is
        // inflated.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setOnKeyListener(BackKeyListener)
        dialog!!.setCanceledOnTouchOutside(false)
        // If the host is not a SplashActivity, this cast throws. Only a null activity leaves
        // viewModel null.
        val splashActivity: SplashActivity? = activity as SplashActivity?

        viewModel = splashActivity?.obtainViewModel()

        return View.inflate(activity, R.layout.popup_block_alert, null)
    }

    // Consumes the back key so the dialog cannot be dismissed with it.
    private object BackKeyListener : DialogInterface.OnKeyListener {
        /**
         * For any key other than back this returns false, so the dialog handles that key normally.
         */
        override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return {
                (keyCode == KeyEvent.KEYCODE_BACK)
            }.invoke()
        }
    }
    override fun onStart() {
        super.onStart()

        // The dialog or its window may be missing here, and in that case sizing is skipped.
        if (dialog == null) {
            return
        }
        if (dialog!!.window == null) {
            return
        }
        var window: Window = dialog!!.window!!
        kotlin.run {
            var layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.btCancel).setOnClickListener {
            (context as SplashActivity).finish()
        }
        requireView().findViewById<TextView>(R.id.btConfirm).setOnClickListener {
            // An empty message does nothing: no progress indicator and no request.
            if (requireView().findViewById<EditText>(R.id.etContent).text.isEmpty()) return@setOnClickListener
            submitQuestion(requireView().findViewById<EditText>(R.id.etContent).text.toString())
        }
    }

    private fun submitQuestion(message: String) {
        // context!! throws if the fragment is detached.
        ProgressHelper.show(context!!, getString(R.string.msg_please_wait))
        viewModel?.sendQuestion(
            5,
            message,
            {
                ProgressHelper.exit()
                (context as SplashActivity).finish()
            },
            exitApp
        )
    }


    /**
     * This is passed as the last callback to sendQuestion. It only closes the progress indicator
     * and leaves the splash screen open.
     */
    private object exitApp : () -> Unit {
        override fun invoke() {
            ProgressHelper.exit()
        }
    }
}
