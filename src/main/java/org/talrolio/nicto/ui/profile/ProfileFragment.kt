/*
 * Runs the profile screen: it binds the layout to itself and the current user, and turns taps into
 * dialogs, image picking or other screens, with edits saved through ProfileViewModel. A profile
 * picture comes either from the avatar dialog or from ImagePicker, whose camera and gallery
 * results end in onImagePicked, which shows a preview and then uploads the file. The result from
 * SettingActivity decides between logout and account removal. Both show a progress dialog, then
 * finish the host and start SplashActivity. onCreateView must run bindView before any handler uses
 * viewModel or dataBinding.
 */
package org.talrolio.nicto.ui.profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions
import org.talrolio.nicto.AppConstants
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.FragmentProfileBinding
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.ui.home.MainActivity
import org.talrolio.nicto.ui.profile.nickname.AvatarSelectDialog
import org.talrolio.nicto.ui.profile.nickname.EditMottoDialog
import org.talrolio.nicto.ui.profile.nickname.NicknameDialog
import org.talrolio.nicto.ui.shop.ShopActivity
import org.talrolio.nicto.ui.splash.SplashActivity
import org.talrolio.nicto.util.ImagePicker
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper

class ProfileFragment : Fragment(), ImagePicker.ImagePickerListener  {
    private lateinit var viewModel:ProfileViewModel
    private lateinit var dataBinding:FragmentProfileBinding
    /**
     * Lazy, so the picker is built on first use. onActivityResult always touches it, so it may be
     * created there; the host activity must be an AppCompatActivity.
     */
    val imagePicker by lazy {
        ImagePicker(activity as AppCompatActivity, this, this)
    }
    /**
     * Holds the last picked file path. While it is empty, uploadPhoto does nothing.
     */
    private var photoPath = ""

    companion object {
        /**
         * Request code for SettingActivity. Its "action_type" extra picks what happens next.
         */
        const val RC_SETTING_SIGNOUT = 1
    }

    private fun showAvatarPicker() {
        val dialog = AvatarSelectDialog.newInstance(object: AvatarSelectDialog.AvatarSelectListener {
            // Only previews the avatar; onConfirmSelection below also saves it.
            override fun onAvatarsSelected(position: Int) {
                fun applyAvatar(position: Int) {
                    // Picks the female list when sex is 1 and the male list otherwise. A position
                    // equal to or past the list size is ignored: with 5 entries, position 5
                    // returns with no change.
                    val arr = if (CurrentUser.sex == 1) AppConstants.female_Avatar else AppConstants.male_Avatar
                    if (arr.size <= position) {
                        return
                    }
                    dataBinding.ivProfile.setImageResource(arr[position])
                }
                applyAvatar(position)
            }

            override fun onConfirmSelection(position: Int) {
                fun applyAvatar(position: Int) {
                    val arr = if (CurrentUser.sex == 1) AppConstants.female_Avatar else AppConstants.male_Avatar
                    if (arr.size <= position) {
                        return
                    }
                    dataBinding.ivProfile.setImageResource(arr[position])
                    // Saved only after the image is set, and only for a position that is inside
                    // the list.
                    viewModel.updateMyAvatars(position)
                }
                applyAvatar(position)
            }

        })
        dialog.show(childFragmentManager,"")
    }


    private fun bindView(view: View) {
        val vmodel = obtainViewModel()
        // The view model follows the fragment's lifecycle from here on.
        lifecycle.addObserver(vmodel)
        // Connects the view model's string and resource messages to short toasts shown by this
        // fragment.
        setupStrToast(this, this,vmodel.toastStrMessage,Toast.LENGTH_SHORT)
        setupToast(this, this,vmodel.toastMessage,Toast.LENGTH_SHORT)
        this.viewModel = vmodel
        // mainView lets the layout call the on* handlers below; myInfo supplies the user fields it
        // shows.
        dataBinding = FragmentProfileBinding.bind(view).apply {
            this.mainView = this@ProfileFragment
            this.myInfo = CurrentUser
        }
    }

    private fun logout() {
        // The progress dialog opens only while attached. The failure callback just closes it, so
        // the user stays signed in.
        context?.let {ProgressHelper.show(it, getString(R.string.msg_please_wait)) }
        viewModel.logout({
            context?.let { ProgressHelper.exit() }
            // The last login type is written before the activity is replaced.
            AppPreferences.setLastLoginType(context, -1)
            activity?.finish()
            activity?.startActivity(Intent(activity, SplashActivity::class.java))
        }, {
            ProgressHelper.exit()
        })
    }

    private fun removeAccount() {
        context?.let {ProgressHelper.show(it, getString(R.string.msg_please_wait)) }
        // Both callbacks clear the app settings and restart at the splash screen. The failure
        // callback does this only while the fragment still has a context.
        viewModel.removeAccount(
            CurrentUser.strUID,
            {
                context?.let { ProgressHelper.exit() }
                AppPreferences.clearAppSetting(context)
                activity?.finish()
                activity?.startActivity(Intent(activity, SplashActivity::class.java))
            },
            {
                context?.let {
                    ProgressHelper.exit()
                    AppPreferences.clearAppSetting(context)
                    activity?.finish()
                    startActivity(Intent(context, SplashActivity::class.java))
                }
            }
        )
    }
    private fun uploadPhoto() {
        if (photoPath.isEmpty()) {
            return
        }

        context?.let {ProgressHelper.show(it, getString(R.string.msg_please_wait)) }
        // The callback closes progress whether or not the fragment is still attached.
        viewModel.updateMyPhoto(photoPath) {
            ProgressHelper.exit()
        }
    }

    fun obtainViewModel():ProfileViewModel {
        return obtainViewModel(this, ProfileViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the picker first, so camera and gallery results reach
        // onImagePicked. The settings branch below also needs RESULT_OK.
        imagePicker.onActivityResult(requestCode,resultCode,data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_SETTING_SIGNOUT -> {
                    if (data != null) {
                        // "signout" removes the account and "logout" only signs out. Any other
                        // value, or no data, changes nothing.
                        if (data.getStringExtra("action_type") == "signout") {
                            removeAccount()
                        } else if (data.getStringExtra("action_type") == "logout") {
                            logout()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment isn't attached, so bindView never runs.
        if (context == null) return null
        val root = inflater.inflate(R.layout.fragment_profile, container, false)
        bindView(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onEditMotto() {
        val frag = EditMottoDialog.newInstance(object :EditMottoDialog.EditMottoListener{
            override fun onConfirm(motto: String) {
                viewModel.updateMyMotto(motto)
            }
        })
        frag.show(childFragmentManager,"")
    }

    fun onEditNickname() {
        val frag = NicknameDialog.Companion.newInstance(object : NicknameDialog.NicknameListener {
            override fun onConfirm(name: String) {
                viewModel.updateMyNickname(name)
            }
        })
        frag.show(childFragmentManager, "")
    }

    fun onProfileImageClick() {
        val imageView = dataBinding.ivProfile
        val popup = PopupMenu(context, imageView)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_photo_select, popup.menu)
        // Returns true for the three handled items, so the menu treats them as consumed; other ids
        // return false.
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.op_avatars-> {
                    showAvatarPicker()
                }
                R.id.op_camera-> {
                    // Only checks permissions here; picking goes on after
                    // onRequestPermissionsResult and onActivityResult pass their results to the
                    // picker.
                    imagePicker.checkCameraPermissions()
                }
                R.id.op_gallery-> {
                    imagePicker.checkGalleryPermissions()
                }
                else-> {
                    return@setOnMenuItemClickListener false
                }
            }
            true
        }
        popup.show()
    }

    override fun onImagePicked(imageFilePath: String) {
        // Shows the preview before the upload, so the new image appears even while the upload is
        // still in progress.
        GlideApp.with(this)
            .load(imageFilePath)
            .centerCrop()
            .into(dataBinding.ivProfile)
        photoPath = imageFilePath
        uploadPhoto()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each permission result goes both to EasyPermissions, with this fragment as receiver, and
        // to the picker.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onSetting() {
        val signoutIntent = Intent(context, SettingActivity::class.java)
        // Started for a result, so onActivityResult receives the sign-out or logout choice under
        // RC_SETTING_SIGNOUT.
        startActivityForResult(signoutIntent, RC_SETTING_SIGNOUT)
    }


    fun onShopClick() {
        val intent = Intent(context, ShopActivity::class.java)
        startActivity(intent)
    }

    fun onShareBtnClick() {
        val intent = Intent(context, InviteActivity::class.java)
        startActivity(intent)
    }

    fun onShowFAQ() {
        val intent = Intent(context, FAQAcitivity::class.java)
        startActivity(intent)
    }

    /**
     * Works only when the host is MainActivity; under any other host the tap does nothing.
     */
    fun onFreeShopClick() {
        (activity as? MainActivity)?.showFreeChargeOfferwallAds()
    }

    fun onShowPosts() {
        val intent = Intent(context, MyPhotoListActivity::class.java)
        startActivity(intent)
    }

    fun onUseHistory() {
        val intent = Intent(context, UseHistoryActivity::class.java)
        startActivity(intent)
    }
}
