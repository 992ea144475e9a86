/*
 * Shows one image from an intent URL in a screen whose window is marked secure, with a toolbar
 * whose up arrow acts as back. onCreate sets the layout, window flag and toolbar, then reads the
 * extras, and only then loads the image. That order matters because showImage depends on imageUrl
 * and isGif, which loadIntentExtras sets. Glide does the loading, using its GIF path when AppUtils
 * says the URL is a GIF.
 */
package org.talrolio.nicto.ui.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.MyApplication
import org.talrolio.nicto.R
import org.talrolio.nicto.util.AppUtils

class ImageViewActivity : AppCompatActivity() {

    private var isGif: Boolean = false

    private lateinit var myApplication: MyApplication
    private var imageUrl: String? = null
    private var videoUrl: String? = null
    private var isSaveEnable: Boolean = false
    private lateinit var progressDialog: ProgressDialog

    private fun loadIntentExtras() {
        myApplication = applicationContext as MyApplication

        imageUrl = intent.getStringExtra("ImageUrl")
        // The ImageUrl extra is required, because the !! throws when it is absent; showImage's
        // emptiness check only covers a present but empty string.
        isGif = AppUtils.isGif(imageUrl!!)
        videoUrl = intent.getStringExtra("VideoUrl")
        isSaveEnable = intent.getBooleanExtra("IsSaveEnable", false)
    }

    private fun showImage() {
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.imageview_2))
        progressDialog.isIndeterminate = true
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setCancelable(true)

        // A null or empty URL leaves the view untouched. GIFs go through asGif on a software
        // layer, while other images first make the view visible.
        imageUrl?.takeIf { it.isNotEmpty() }?.let {
            val img = if (isGif) {
                // GIFs are drawn in software
                findViewById<ImageView>(R.id.iv_image).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                GlideApp.with(this).asGif().load(it)
            } else {
                findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                GlideApp.with(this).load(it)
            }
            img.into(findViewById<ImageView>(R.id.iv_image))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_view)

        // FLAG_SECURE stops screenshots and hides the window contents in the recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        loadIntentExtras()
        showImage()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The up arrow behaves exactly like back, and returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
