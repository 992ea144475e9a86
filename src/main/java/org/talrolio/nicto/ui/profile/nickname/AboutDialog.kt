/*
 * Builds an AlertDialog whose title is the app name and whose message is the installed
 * versionName, read from the package manager. The OK button only dismisses. The other button calls
 * the listener's onSignOut before dismissing, when a listener has been set.
 */
package org.talrolio.nicto.ui.profile.nickname

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.talrolio.nicto.R

/**
 * About box: the app name and version. Its second button deletes the account through the
 * listener, which SettingActivity turns into the "signout" result.
 */
class AboutDialog : DialogFragment() {
    /**
     * Set only through newInstance; while it is null, the leave-account button just dismisses.
     */
    private var listener: OnNativeSignInListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return AlertDialog.Builder(context)
            .setTitle(R.string.lbl_app_name)
            .setMessage(version)
            .setPositiveButton(R.string.common_ok, null)
            .setNegativeButton(R.string.setting_leave_account) { _, _ -> listener?.onSignOut() }
            .create()
    }

    interface OnNativeSignInListener {
        fun onSignOut()
    }

    companion object {
        fun newInstance(listener: OnNativeSignInListener): AboutDialog {
            return AboutDialog().apply { this.listener = listener }
        }
    }
}
