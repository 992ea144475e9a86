/*
 * Asks for runtime permissions when the user taps OK and finishes with a result for its caller.
 * onConfirm requests every required (location) and optional permission not yet granted under
 * request code 16, or finishes at once with RESULT_OK if none is missing.
 * onRequestPermissionsResult finishes with RESULT_OK unless a required permission was denied; in
 * that case a dialog's OK finishes with RESULT_CANCELED.
 */
package org.talrolio.nicto.ui.splash

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.ActivitySplashAuthorityBinding
import org.talrolio.nicto.ui.base.SecureActivity
import org.talrolio.nicto.ui.base.dialog.MessageDialog

class SplashAuthorityActivity : SecureActivity() {

    /**
     * Inflation and setContentView happen on first access, which is the assignment in onCreate
     * after super.onCreate.
     */
    private val dataBinding: ActivitySplashAuthorityBinding by lazy {
        DataBindingUtil.setContentView<ActivitySplashAuthorityBinding>(this, R.layout.activity_splash_authority)
    }

    companion object {
        private val requiredPermissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)

        private val optionalPermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        val MANIFESTS_REQUIRED: Array<String>
            get() {
                return requiredPermissions
            }

        val MANIFESTS_OPTIONAL: Array<String>
            get() {
                return optionalPermissions
            }
    }

    /**
     * Matches case-insensitively against MANIFESTS_REQUIRED; it decides whether a denial in
     * onRequestPermissionsResult stops the flow or is ignored.
     */
    private fun isRequiredPermission(permission: String): Boolean {
        for (p in MANIFESTS_REQUIRED) {
            if (p.equals(permission, ignoreCase = true))
                return true
        }
        return false
    }

    fun onConfirm() {
        val arrShow = ArrayList<String>()
        val arrRequest = ArrayList<String>()
        for (permission in MANIFESTS_REQUIRED) {
            if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                arrRequest.add(permission)
                // shouldShowRequestPermissionRationale is false both for a permission never asked
                // before and for one denied with "don't ask again". Such names are kept with the
                // prefix cut, so "android.permission.CAMERA" becomes "CAMERA".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permission
                    )
                ) {
                    arrShow.add(permission.replace("android.permission.", ""))
                }

            }
        }

        for (permission in MANIFESTS_OPTIONAL) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                arrRequest.add(permission)
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    arrShow.add(permission.replace("android.permission.", ""))
                }
            }
        }

        // Any ungranted permission leads to one request for the whole arrRequest set under code
        // 16, the code onRequestPermissionsResult checks for.
        if (arrShow.size > 0) {
            ActivityCompat.requestPermissions(this, arrRequest.toTypedArray(), 16)
            return
        }

        if (arrRequest.size > 0) {
            ActivityCompat.requestPermissions(this, arrRequest.toTypedArray(), 16)
            return
        }

        // Reached only when every required and optional permission is already granted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.mainView = this
        dataBinding.tvOk.setOnClickListener { onConfirm() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only code 16 is handled; for any other code the activity stays open and no result is
        // set.
        if (requestCode == 16) {
            // grantResults lines up with permissions by index. If the system returns empty arrays
            // for an interrupted request, the loop does nothing and the activity finishes with
            // RESULT_OK.
            for (index in permissions.indices) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    continue
                }

                if (isRequiredPermission(permissions[index])) {
                    // Handler() uses the calling thread's looper, here the main thread, so the
                    // dialog appears on a later loop pass rather than inside this callback.
                    Handler().post(Runnable {
                        MessageDialog.show(supportFragmentManager,
                            getString(R.string.check_permission_detail),
                            getString(R.string.check_permission_detail_desc),
                            getString(R.string.check_permission_quit),
                            object : MessageDialog.MessageListener {
                                // Cancel leaves the activity open on its OK button, so the user
                                // can tap it to run onConfirm and be asked again.
                                override fun onCancel(dialog: MessageDialog) {

                                }

                                override fun onOk(dialog: MessageDialog) {
                                    setResult(Activity.RESULT_CANCELED)
                                    finish()
                                }
                            })
                    })
                    // Stops at the first denied required permission, so at most one dialog is
                    // shown and the RESULT_OK below is skipped.
                    return
                }
            }

            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
