/*
 * Presents a dialog for writing a talk message and passes non-empty text to a TalkViewModel. The
 * view model comes from the TalkFragment given to newInstance, or from the Android parent fragment
 * if none was given. onCreateView inflates the data-bound layout, resolves the view model and then
 * wires the buttons, in that order. onStart makes the window full-width and centred, with a
 * transparent background.
 */
package org.talrolio.nicto.ui.talk.write

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.PopupTalkWriteBinding
import org.talrolio.nicto.ui.talk.TalkFragment
import org.talrolio.nicto.ui.talk.TalkViewModel

class TalkWriteDialogFragment: DialogFragment() {

    companion object Factory {
        fun newInstance(parentFragment: Fragment): TalkWriteDialogFragment {
            // mParentFragment is a plain field. After the fragment is recreated it is null, and
            // initViewModel falls back to parentFragment.
            return TalkWriteDialogFragment().also { it.mParentFragment = parentFragment }
        }
    }

    private lateinit var dataBinding: PopupTalkWriteBinding
    private var viewModel: TalkViewModel? = null

    private var mParentFragment: Fragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A touch outside the window dismisses the dialog, just as the close button does.
        dialog!!.setCanceledOnTouchOutside(true)
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_talk_write, null, false)

        initViewModel()
        setupListeners()

        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()

        if (dialog?.window == null) {
            return
        }

        val window: Window = dialog!!.window!!
        kotlin.run {
            window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViewModel() {
        // A null mParentFragment falls through to the fallback. A non-null one that is not a
        // TalkFragment throws. The fallback uses as?, so a parent of another type yields a null
        // viewModel.
        viewModel = (mParentFragment as TalkFragment? ?: parentFragment as? TalkFragment)?.obtainViewModel()
    }

    private fun setupListeners() {
        dataBinding.btnClose.setOnClickListener {
            dismiss()
        }

        dataBinding.btOk.setOnClickListener {
            // Whitespace-only text passes this check.
            if (dataBinding.etMsg.text.toString().isEmpty()) {
                ToastUtils.showShort(resources.getString(R.string.photo_empty_desc))
                return@setOnClickListener
            }

            // The dialog stays open after the request. If viewModel is null, this call does
            // nothing.
            viewModel?.requestCreateTalk(dataBinding.etMsg.text.toString())
        }
    }
}
