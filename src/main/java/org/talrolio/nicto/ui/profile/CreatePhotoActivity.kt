/*
 * Lets the user write text and attach an image, then create a new Photo or edit the one passed in
 * the "photo_info" extra. Three lists (imageSrcFlags, imageUrls, imageFilePaths) are kept in step
 * by index, one entry per image, and refreshImageViews rebuilds the image rows from them. On
 * posting, existing entries (flag 0) are joined with "###". New ones (flag 1) are uploaded one
 * after another through a callback chain in uploadPhotoAt, which then hands the joined string to
 * submitPhoto. onCreate must read the extra and run initViews before loadPhotoData, which uses the
 * binding and view model.
 */
package org.talrolio.nicto.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.CreatePhotoBinding
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.util.BitmapHelper
import org.talrolio.nicto.util.ImagePicker
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper
import org.talrolio.nicto.model.Photo
import pub.devrel.easypermissions.EasyPermissions

class CreatePhotoActivity : AppCompatActivity(), ImagePicker.ImagePickerListener {
    private val imagePicker: ImagePicker by lazy {
        ImagePicker(this, this)
    }
    /**
     * Lazy, so the first access (in initViews) inflates the layout and sets it as the content
     * view.
     */
    private val dataBinding: CreatePhotoBinding by lazy {
        DataBindingUtil.setContentView<CreatePhotoBinding>(this, R.layout.activity_create_photo)
    }

    /**
     * These three lists must stay the same length, and index i refers to the same image in each.
     */
    var imageSrcFlags = ArrayList<Int>()    //1 - new captured photo, 0 - existing photo
    var imageUrls = ArrayList<String>()
    var imageFilePaths = ArrayList<String>()
    /**
     * Filled by onPostBtnClick with the local paths of flag-1 images, and indexed by
     * uploadPhotoAt.
     */
    private val newImageFileNames = ArrayList<String>()
    private var photoInfo: Photo? = null
    private var savedImagePath = ""
    /**
     * "###"-separated list that starts with existing paths and gains each upload result.
     */
    private var uploadedImagePaths = ""
    private lateinit var viewModel: PhotoViewModel

    /**
     * On each successful upload it recurses with the next index, and after the last one it
     * submits. With two new files the order is upload 0, upload 1, submitPhoto. A failure only
     * dismisses the progress dialog, so the chain stops and nothing is submitted. Callers must
     * pass a valid index.
     */
    private fun uploadPhotoAt(index: Int) {
        val filePath = newImageFileNames[index]

        viewModel.doUploadFile(1, filePath, {
            if (it.isNotEmpty()) {
                // An empty result is left out of the join but does not stop the chain. For
                // example, "a" plus a result "b" gives "a###b".
                uploadedImagePaths = if (uploadedImagePaths.isEmpty()) it else "$uploadedImagePaths###$it"
            }

            if (index < newImageFileNames.size - 1) {
                uploadPhotoAt(index + 1)
            } else {
                submitPhoto(uploadedImagePaths)
            }
        }, {
            ProgressHelper.exit()
        })
    }

    /**
     * With no photoInfo it creates a new photo, otherwise it updates the photo with that id.
     * Success closes the progress dialog, returns RESULT_OK and finishes. Failure only closes the
     * dialog and leaves the screen open.
     */
    private fun submitPhoto(photoUrls: String) {
        if (photoInfo == null) {
            viewModel.doCreatePhoto(dataBinding.etContent.text.toString(), photoUrls, {
                ProgressHelper.exit()
                setResult(Activity.RESULT_OK)
                finish()
            }, {
                ProgressHelper.exit()
            })
        } else {
            viewModel.doUpdatePhoto(photoInfo!!.id, dataBinding.etContent.text.toString(), photoUrls, {
                ProgressHelper.exit()
                setResult(Activity.RESULT_OK)
                finish()
            }, {
                ProgressHelper.exit()
            })
        }
    }

    /**
     * Must run before anything touches viewModel, which is lateinit. It also wires the view
     * model's message streams to toasts.
     */
    private fun initViews() {
        dataBinding.mainView = this
        setSupportActionBar(dataBinding.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        viewModel = obtainViewModel()
        lifecycle.addObserver(viewModel)
        dataBinding.viewModel = viewModel

        setupStrToast(this, this, viewModel.toastStrMessage, 0)
        setupToast(this, this, viewModel.toastMessage, 0)
    }

    private fun loadPhotoData() {

        // In edit mode the stored imageUrl is split on "###". Each part goes into both path lists
        // as an existing (flag 0) entry, so it will not be uploaded again.
        if (photoInfo != null) {    //edit mode
            dataBinding.mainToolbar.setTitle(R.string.photo_edit_view_title)

            dataBinding.etContent.setText(photoInfo!!.content)

            photoInfo!!.imageUrl?.let {
                val imagePaths = it.split("###")
                for (imagePath in imagePaths) {
                    imageFilePaths.add(imagePath)
                    imageUrls.add(imagePath)
                    imageSrcFlags.add(0)
                }
            }

        } else {
            dataBinding.mainToolbar.setTitle(R.string.photo_create_view_title)
        }

        refreshImageViews()
    }

    /**
     * Rebuilds every row from scratch. It loops over imageSrcFlags and uses pos to index
     * imageUrls, which depends on the lists staying parallel. When the lists are empty the
     * container is hidden.
     */
    fun refreshImageViews() {
        if (imageFilePaths.isNotEmpty()) {
            dataBinding.llImages.visibility = View.VISIBLE
            dataBinding.tvAttach.text = getString(R.string.photo_str_2)

            dataBinding.llImages.removeAllViews()

            var pos = 0
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            for (flag in imageSrcFlags) {
                val linearImage = inflater.inflate(R.layout.item_photo_image, dataBinding.llImages, false) as LinearLayout
                val iv = linearImage.findViewById(R.id.iv_image) as ImageView
                val txtFileName = linearImage.findViewById(R.id.txt_file_name) as TextView
                val btnRemoveImage = linearImage.findViewById(R.id.btn_remove_image) as ImageButton

                val filePath = imageUrls[pos]
                // "/a/b/1.jpg" gives "1.jpg". A path with no '/' gives lastIndexOf -1, so the
                // whole string is kept.
                val fileName = filePath.substring(filePath.lastIndexOf('/') + 1)

                if (AppUtils.isGif(fileName)) {
                    // GIFs are drawn with a software layer and loaded through Glide's GIF path.
                    iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    GlideApp.with(iv)
                            .asGif()
                            .load(filePath)
                            .into(iv)
                } else {
                    iv.visibility = View.VISIBLE
                    // Locally saved images are decoded directly, capped at 1000x1000. Existing
                    // entries are loaded by Glide from their stored path.
                    if (flag == 1) {
                        val bitmap = AppUtils.loadOrientationAdjustedBitmap(filePath, 1000, 1000)
                        iv.setImageBitmap(bitmap)
                    } else {
                        GlideApp.with(this@CreatePhotoActivity)
                                .load(filePath)
                                .centerInside()
                                .into(iv)
                    }
                }

                txtFileName.text = fileName

                // Copies the current index because pos keeps changing. Removing the entry from all
                // three lists and rebuilding gives every row a fresh index.
                val p = pos
                btnRemoveImage.setOnClickListener {
                    imageFilePaths.removeAt(p)
                    imageSrcFlags.removeAt(p)
                    imageUrls.removeAt(p)

                    refreshImageViews()
                }
                dataBinding.llImages.addView(linearImage)

                pos++
            }
        } else {
            dataBinding.llImages.visibility = View.GONE
        }
    }

    fun obtainViewModel(): PhotoViewModel = obtainViewModel(this, PhotoViewModel::class.java)

    /**
     * Passes camera and gallery results to the picker, which calls onImagePicked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    fun onCameraBtnClick() {
        imagePicker.checkCameraPermissions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Photo is read as a Serializable. Any other type stored under this key would fail the
        // cast.
        this.intent?.let { intent ->
            intent.getSerializableExtra("photo_info")?.let { serializableExtra ->
                photoInfo = serializableExtra as Photo
            }
        }

        initViews()
        loadPhotoData()
    }

    fun onGalleryBtnClick() {
        imagePicker.checkGalleryPermissions()
    }

    /**
     * The image is decoded at up to 500x500 with orientation corrected and saved under a
     * millisecond-timestamp .jpg name. It then replaces every current entry, including existing
     * ones in edit mode. If the save fails, the lists are left unchanged.
     */
    override fun onImagePicked(imageFilePath: String) {
        val bitmap = AppUtils.loadOrientationAdjustedBitmap(imageFilePath, 500, 500)
        val fileName = "${System.currentTimeMillis()}.jpg"
        val savedFile = BitmapHelper.saveBitmap(this, bitmap, fileName, true)

        if (savedFile != null && savedFile.exists()) {
            savedImagePath = savedFile.absolutePath
            imageFilePaths.clear()
            imageSrcFlags.clear()
            imageUrls.clear()

            imageSrcFlags.add(1)
            imageFilePaths.add(savedImagePath)
            imageUrls.add(savedImagePath)

            refreshImageViews()
        }
    }

    /**
     * Requires non-empty text and at least one image, otherwise it shows a toast and does nothing.
     */
    fun onPostBtnClick() {
        newImageFileNames.clear()
        if (dataBinding.etContent.text.isNullOrEmpty()) {
            Toast.makeText(this, R.string.photo_empty_desc, Toast.LENGTH_SHORT).show()
            return
        }

        if (imageSrcFlags.isEmpty()) {
            Toast.makeText(this, R.string.photo_empty_image, Toast.LENGTH_SHORT).show()
            return
        }

        uploadedImagePaths = ""
        // For example, flags [0,1] with paths ["r1","/x.jpg"] give uploadedImagePaths "r1" and
        // newImageFileNames ["/x.jpg"].
        imageSrcFlags.withIndex().forEach { (i, flag) ->
            if (flag == 0) {
                uploadedImagePaths = if (uploadedImagePaths.isEmpty()) {
                    imageFilePaths[i]
                } else {
                    "$uploadedImagePaths###${imageFilePaths[i]}"
                }
            } else {
                newImageFileNames.add(imageFilePaths[i])
            }
        }

        // The progress dialog is shown only when uploads are needed. Otherwise it submits straight
        // away.
        if (newImageFileNames.isNotEmpty()) {
            ProgressHelper.show(this, getString(R.string.msg_please_wait))
            uploadPhotoAt(0)
        } else {
            submitPhoto(uploadedImagePaths)
        }
    }

    /**
     * Sends permission results both to EasyPermissions and to the picker, which checked the
     * permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Makes the toolbar up arrow behave like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
