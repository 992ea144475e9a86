/*
 * Shows a form for reporting a user. The form has six radio options, and an optional text
 * description appears only for the sixth. newInstance supplies the user, the file path and the
 * listener. When the host is exactly one of two call activities, onCreateView takes a view model
 * from it, then inflates popup_report and fills in the prompt with the user's short nickname.
 * onStart stretches the window to full width. onConfirm turns the checked button into an index
 * from 0 to 5, or -1 if none is checked. It then passes the uid, that index, the typed text and
 * the file path to the listener and dismisses.
 */
package org.talrolio.nicto.ui.base.dialog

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
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.ReportPopupBinding
import org.talrolio.nicto.model.User
import org.talrolio.nicto.ui.call.DirectVideoViewModel
import org.talrolio.nicto.ui.call.VideoDirectCallActivity
import org.talrolio.nicto.ui.call.VideoRandomCallActivity
import org.talrolio.nicto.ui.call.VideoRandomCallViewModel

class ReportDialog : DialogFragment() {
    companion object {
        fun newInstance(
            userInfo: User,
            filePath: String,
            listener: ReportListener? = null
        ): ReportDialog {
            // The lateinit fields are only set here. A dialog built any other way closes in
            // onCreateView.
            val reportDialog = ReportDialog()
            reportDialog.mUserInfo = userInfo
            reportDialog.mFilePath = filePath
            reportDialog.mListener = listener
            return reportDialog
        }
    }

    private lateinit var dataBinding: ReportPopupBinding

    lateinit var mUserInfo: User
    lateinit var mFilePath: String

    private var mListener: ReportListener? = null
    private var randomViewModel: VideoRandomCallViewModel? = null
    private var directViewModel: DirectVideoViewModel? = null

    interface ReportListener {
        fun onConfirm(uid: Int, option: Int, desc: String, filePath: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Rebuilt by the system (a turned screen, a restarted process): newInstance's user and
        // listener are gone, so the dialog closes.
        if (!::mUserInfo.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // A back press dismisses the dialog and returns true, which consumes the key event.
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })
        dialog!!.setCanceledOnTouchOutside(false)
        getActivity()?.let {
            // Only the exact class names match. A subclass of either activity leaves both view
            // models null.
            if(it.javaClass.name == VideoRandomCallActivity::class.java.name) {
                randomViewModel = (it as VideoRandomCallActivity).obtainViewModel()
            }
            if(it.javaClass.name == VideoDirectCallActivity::class.java.name ) {
                directViewModel = (it as VideoDirectCallActivity).obtainViewModel()
            }
        }
        // Inflating with no parent means the container gives no layout params, so onStart sets the
        // window size instead.
        dataBinding = ReportPopupBinding.bind(View.inflate(getActivity(), R.layout.popup_report, null))
        dataBinding.setMainView(this)

        bindViews()
        val v = dataBinding.root

        return v
    }

    private fun bindViews() {
        dataBinding.tvDesc.text = String.format(getString(R.string.report_desc), mUserInfo.shortNickname)
        // The text field starts hidden, and only onOtherClick shows it.
        dataBinding.etDesc.visibility = View.GONE
    }

    fun onOtherClick() {
        dataBinding.etDesc.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // safety check
        if (dialog == null) {
            return
        }
        // full width, content height
        dialog!!.window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        dialog!!.window!!.setGravity(Gravity.CENTER)
        // The transparent window background drops the default dialog frame, leaving only the
        // layout's own drawing.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onCancel() {
        dismiss()
    }

    fun onConfirm() {
        // With nothing checked the id is -1, which falls to the else branch, so -1 is sent on as
        // the option.
        val id = dataBinding.rgSelect.checkedRadioButtonId
        val option =
            when(id) {
                R.id.rbOpt1 -> 0
                R.id.rbOpt2 -> 1
                R.id.rbOpt3 -> 2
                R.id.rbOpt4 -> 3
                R.id.rbOpt5 -> 4
                R.id.rbOpt6 -> 5
                else -> -1
            }
        // For example, if the sixth button is checked and the text is blank, option is 5, a toast
        // appears and the method returns without dismissing.
        if(option == 5 && dataBinding.etDesc.text.isNullOrEmpty()) {
            activity?.let {
                val toast = Toast.makeText(it, R.string.msg_report_other_empty, Toast.LENGTH_SHORT)
                toast.show()
            }
            return
        }
        // The text is sent whatever the option, so anything typed before switching away from the
        // sixth option still goes to the listener.
        mListener?.onConfirm(mUserInfo.uid, option, dataBinding.etDesc.text.toString(), mFilePath)
        dismiss()
    }
}
