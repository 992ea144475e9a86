/*
 * Shows a support-request dialog where the user picks a category, types a message, can attach an
 * image for one category, and sends it through the hosting settings screen's view model.
 * onCreateView inflates the binding, then calls bindViewModel and setupViews, so the binding
 * exists before any view is wired. The gallery button checks permission and opens ImagePicker,
 * which gets its results from onActivityResult and onRequestPermissionsResult. It reports back
 * through onImagePicked, which shrinks and previews the image. Sending shows a progress indicator,
 * which stays until the view model's finish event hides it and dismisses the dialog.
 */
package org.talrolio.nicto.ui.profile.nickname

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import java.io.File
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.PopupSupportBinding
import org.talrolio.nicto.nation.PermissionHelper.INSTANCE as PermissionHelper
import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.util.ImagePicker
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper
import org.talrolio.nicto.ui.base.DropDownSpinnerAdapter
import org.talrolio.nicto.ui.profile.SettingActivity
import org.talrolio.nicto.ui.profile.SettingViwModel
import pub.devrel.easypermissions.EasyPermissions

class SupportDialog : DialogFragment(), ImagePicker.ImagePickerListener {
    /**
     * Created on first use, after the fragment is attached; the cast requires the host to be an
     * AppCompatActivity.
     */
    private val imagePicker by lazy { ImagePicker(activity as AppCompatActivity, this, this) }

    private lateinit var binding: PopupSupportBinding
    private var viewModel: SettingViwModel? = null
    /**
     * Path sent with the question; replaced on each pick and cleared when a category without
     * upload is selected.
     */
    private var imageCapturePath: String = ""

    companion object {

        fun newInstance(): SupportDialog {
            val dialogFragment = SupportDialog()
            return dialogFragment
        }
    }


    private fun bindViewModel() {
        // The cast ties this dialog to SettingActivity; any other host throws here.
        val viewModel = (activity as SettingActivity).obtainViewModel()
        // Any emission, whatever its value, hides the progress shown by submitQuestion and closes
        // the dialog.
        viewModel.onAskFinishEvent.observe(this, Observer { _ ->
            ProgressHelper.exit()
            dismiss()
        })
        this.viewModel = viewModel
    }

    private fun loadImagePreview(imageFilePath: String) {
        this.imageCapturePath = imageFilePath
        val fileUri: Uri = Uri.fromFile(File(imageCapturePath))
        // When detached, the preview is skipped but the path is still kept for sending.
        context?.let { GlideApp.with(it).load(fileUri).into(binding.ivUpload) }
    }

    // region Handle user actions

    private fun submitQuestion(msg: String, type: Int) {
        context?.let {
            ProgressHelper.show(
                it,
                getString(R.string.msg_please_wait)
            )
        }
        // The type is the spinner position, so type numbers follow the order of
        // R.array.support_type.
        viewModel?.sendQuestion(type, msg, imageCapturePath)
    }

    // endregion

    // region UI

    private fun setupViews() {

        // Throws if the fragment is detached; it is only called from onCreateView, while attached.
        val spinnerItems = context!!.resources.getStringArray(R.array.support_type)
        val spinnerAdapter = DropDownSpinnerAdapter(
            context!!,
            R.layout.item_category_spin_white,
            spinnerItems,
            binding.spType
        )
        spinnerAdapter.setDropDownViewResource(R.layout.item_support_type_spin)
        binding.spType.adapter = spinnerAdapter
        binding.spType.setSelection(0)
        binding.spType.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                firstView: View?,
                position: Int,
                id: Long
            ) {
                // Only the third support type allows attaching an image
                if (position == 2) {
                    binding.llUpload.visibility = View.VISIBLE
                } else {
                    binding.llUpload.visibility = View.GONE
                    // Clears the preview and the path so a stale image is not sent with another
                    // category.
                    binding.ivUpload.setImageDrawable(null)
                    imageCapturePath = ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Hidden at start to match the initial selection at position 0.
        binding.llUpload.visibility = View.GONE
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnGallery.setOnClickListener {
            // Without permission, it only requests it and returns, so the user must tap again once
            // it is granted.
            if (!PermissionHelper.checkTakePhotoPermission(context)) {
                PermissionHelper.requestTakePhotoPermission(
                    activity,
                    23
                );
                return@setOnClickListener
            }
            pickImage()
        }
        binding.btOk.setOnClickListener {
            val msg = binding.etMsg.text.toString()
            submitQuestion(msg, binding.spType.selectedItemPosition)
        }

    }

    // endregion


    /** Image Picker **/
    private fun pickImage() {
        imagePicker.showPicker(
            R.string.msg_camera_permissions_for_photo,
            R.string.msg_gallery_permissions_for_photo
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded so the picker can receive the camera or gallery result it started.
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before the dialog gets its content, which is why it comes before the view is
        // returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.popup_support, null, false
        )
        bindViewModel()
        setupViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onImagePicked(imageFilePath: String) {
        // Falls back to the original path when detached or when no size-limited file is produced.
        var adjustedFilePath = imageFilePath
        context?.let { context ->
            val maxDimension = 2000
            val bitmap = AppUtils.loadOrientationAdjustedBitmap(imageFilePath, maxDimension, maxDimension)
            adjustedFilePath = AppUtils.getSizeLimitedImageFilePath(
                context,
                bitmap
            ) ?: imageFilePath
        }

        loadImagePreview(adjustedFilePath)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passed to both EasyPermissions and the picker, so each can handle the result of its own
        // request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        // onStart can run without a dialog or window, and there is nothing to size then.
        if (dialog == null || dialog.window == null) {
            return
        }

        val attributes = dialog.window!!.attributes
        // Full width, with height fitted to the content.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.setGravity(
            Gravity.CENTER
        )
        // Transparent so only the layout's own background shows around the content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

    }


}
