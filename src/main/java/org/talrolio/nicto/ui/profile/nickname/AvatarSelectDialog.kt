/*
 * Lets the user pick an avatar from a grid and confirm it. onCreateView builds the layout, fills
 * the grid from one of two avatar arrays, and wires the taps and the Save button; onStart then
 * sizes the window. A tap stores its grid position in selected and reports it at once. Save
 * reports selected as the confirmed choice only if a tap happened, then closes. The listener is
 * set only in newInstance.
 */
package org.talrolio.nicto.ui.profile.nickname

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import org.talrolio.nicto.AppConstants
import org.talrolio.nicto.databinding.PopupSelectAvatarsBinding
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser

/**
 * Grid of the bundled avatars of the user's sex. A tap previews the avatar through the listener;
 * Save confirms the last one tapped.
 */
class AvatarSelectDialog : DialogFragment() {
    private var listener: AvatarSelectListener? = null
    private lateinit var binding: PopupSelectAvatarsBinding
    /**
     * Grid position of the last tap, where -1 means none yet, which Save checks. It indexes
     * whichever avatar array was chosen, so the same number names a different avatar in the other
     * set.
     */
    private var selected = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature must be requested before the dialog's content is set, which is why
        // this is done in onCreateView rather than onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        binding = PopupSelectAvatarsBinding.inflate(inflater, container, false)
        binding.mainView = this
        // Sex 1 picks the female set and every other value the male set, as ProfileFragment does.
        val avatars = if (CurrentUser.sex == 1) AppConstants.female_Avatar else AppConstants.male_Avatar
        binding.gvAvatars.adapter = AvatarAdapter(requireContext(), avatars)
        binding.gvAvatars.setOnItemClickListener { _, _, position, _ ->
            selected = position
            // Each tap is reported at once, before Save, so the choice can be shown early. With no
            // listener, both this call and the confirm call do nothing.
            listener?.onAvatarsSelected(position)
        }
        binding.tvSave.setOnClickListener {
            // Nothing tapped yet: nothing to save.
            if (selected >= 0) listener?.onConfirmSelection(selected)
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Window attributes are applied in onStart, once the dialog's window is shown: full
            // width, height fitted to the content, centred, with a transparent background so only
            // the layout's own background is visible.
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun onCloseView() {
        dismiss()
    }

    interface AvatarSelectListener {
        fun onAvatarsSelected(position: Int)
        fun onConfirmSelection(position: Int)
    }

    companion object {
        fun newInstance(listener: AvatarSelectListener): AvatarSelectDialog {
            return AvatarSelectDialog().apply { this.listener = listener }
        }
    }
}
