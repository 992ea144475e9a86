/*
 * Edits the user's motto in a dialog. onCreateView attaches a watcher that mirrors the field's
 * length into tvLength, then fills the field with CurrentUser.motto; onStart sizes the window.
 * onConfirm passes the field's text to the listener set by newInstance and closes. onCancel only
 * closes, so nothing reaches the listener.
 */
package org.talrolio.nicto.ui.profile.nickname

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import org.talrolio.nicto.databinding.AbstractPopupEditMottoBinding
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser

/**
 * Status-message entry dialog, the sibling of NicknameDialog. The current motto is filled in and
 * tvLength shows the length typed; confirm hands the text to the listener and closes.
 */
class EditMottoDialog : DialogFragment() {
    private var listener: EditMottoListener? = null
    private lateinit var binding: AbstractPopupEditMottoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requested here because the no-title feature only takes effect before the dialog's
        // content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        binding = AbstractPopupEditMottoBinding.inflate(inflater, container, false)
        binding.mainView = this
        // The watcher is added before setText below, so filling in the current motto already
        // updates tvLength. In the other order, the counter would keep its layout text until the
        // first edit.
        binding.etMotto.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Editable.length counts UTF-16 chars, so a character outside the Basic
                // Multilingual Plane adds 2; a null Editable shows 0.
                binding.tvLength.text = (s?.length ?: 0).toString()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etMotto.setText(CurrentUser.motto)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun onCancel() {
        dismiss()
    }

    fun onConfirm() {
        // The text goes out exactly as typed, untrimmed. An empty field sends an empty string
        // rather than skipping the call.
        listener?.onConfirm(binding.etMotto.text.toString())
        dismiss()
    }

    interface EditMottoListener {
        fun onConfirm(motto: String)
    }

    companion object {
        fun newInstance(listener: EditMottoListener): EditMottoDialog {
            return EditMottoDialog().apply { this.listener = listener }
        }
    }
}
