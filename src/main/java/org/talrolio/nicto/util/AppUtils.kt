/*
 * Gathers stateless helpers for formatting dates and durations, reading device and package
 * information, measuring distance between users, and decoding, downscaling, rotating and saving
 * bitmaps. The only shared state is the progress dialog reference that showProgress sets and
 * hideProgress clears. Both calls go through that reference, so a new dialog is built only while
 * it is null. Bitmap loading decodes each file twice: first only the bounds, to pick an
 * inSampleSize, then the pixels at that reduced size. Downscaled images are written as JPEG files
 * under the external temp folder, and their paths are returned.
 */
package org.talrolio.nicto.util

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.exifinterface.media.ExifInterface

import com.blankj.utilcode.util.ActivityUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.talrolio.nicto.MyApplication
import org.talrolio.nicto.R
import org.talrolio.nicto.model.User

class AppUtils {
    companion object {
        @JvmStatic
        fun GetCurDateString(split: String): String {
            return GetDateString(Date(), split)
        }

        @JvmStatic
        fun GetCurDateTimeString(): String {
            return GetDateTimeString(Date())
        }

        @JvmStatic
        fun GetDateString(date: Date, split: String): String {
            // The separator goes between the year, month and day fields, so "/" yields the pattern
            // yyyy/MM/dd.
            val sFormat = String.format("yyyy%sMM%sdd", split, split)
            return SimpleDateFormat(sFormat).format(date)
        }

        /**
         * Returns an empty string for a null date; otherwise the date joined with "-" and the time
         * joined with ":", separated by a space.
         */
        fun GetDateTimeString(date: Date?): String {
            return if (date == null) "" else String.format(
                "%s %s",
                GetDateString(date, "-"),
                GetTimeString(date, ":")
            )
        }

        @JvmStatic
        fun GetTimeString(date: Date, split: String): String {
            val sFormat = String.format("HH%smm%sss", split, split)
            return SimpleDateFormat(sFormat).format(date)
        }

        fun convertDateTime(dateTime: String): org.joda.time.DateTime {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Any text that does not match the pattern falls back to the current moment instead of
            // throwing, unlike stringToDate.
            val date = try {
                sdf.parse(dateTime)
            } catch (e: ParseException) {
                Date()
            }

            return org.joda.time.DateTime(date.time)
        }

        @JvmStatic
        fun getAudioDir(context: Context): String {
            return context.filesDir.toString() + "/audios"
        }

        val baseUrl: String
            get() = System.getProperty("nicto.api.url", "https://api.service.example/")

        fun getCountryIso(context: Context): String {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The network country code is preferred; the SIM country code is used only when that
            // is empty, and it may itself be empty.
            var iso = tm.networkCountryIso
            if (iso.isNotEmpty()) {
                return iso
            }
            iso = tm.simCountryIso
            return iso
        }

        fun getDateExpression(p_time: Date): String {
            val w_cal = Calendar.getInstance()
            w_cal.time = p_time
            var s = ""
            // The weekday is looked up from a Calendar, because the format pattern below carries
            // only year, month and day.
            when (w_cal.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> s = "일"
                Calendar.MONDAY -> s = "월"
                Calendar.TUESDAY -> s = "화"
                Calendar.WEDNESDAY -> s = "수"
                Calendar.THURSDAY -> s = "목"
                Calendar.FRIDAY -> s = "금"
                Calendar.SATURDAY -> s = "토"
            }
            s += "요일"
            // The trailing space in the pattern separates the formatted date from the weekday word
            // appended after it.
            var res = SimpleDateFormat("yyyy년 M월 d일 ").format(p_time)
            return res + s
        }

        fun getDip(dp: Float): Float {
            // Scales by the system display density, so 16 dp becomes 32 px on a density-2.0
            // screen.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
        }

        fun getDistanceFromMe(p_me: User, p_peer: User): Float {
            // distanceMeters gives meters, so dividing by 1000 returns kilometers.
            return AppUtils.distanceMeters(
                p_me.latitude.toFloat(),
                p_me.longitude.toFloat(),
                p_peer.latitude.toFloat(),
                p_peer.longitude.toFloat()
            ).toFloat() / 1000
        }

        @JvmStatic
        fun getHttpXAuthHeader(context: Context): String {
            try {
                // The hashed input mixes the app version name with the current Date's default
                // string form, so the header changes as the clock moves on.
                val curActionString = String.format("%s:%s", getVersionName(context), Date().toString())
                val digest = MessageDigest.getInstance("SHA-256")
                val hashbytes = digest.digest(curActionString.toByteArray(Charsets.UTF_8))
                val stringBuffer = StringBuilder(hashbytes.size * 2)
                for (b in hashbytes) {
                    // b.toInt() sign-extends, so the nibbles are masked with 0xf: byte 0xAB (-85)
                    // shifted right by 4 gives -6, and masking leaves 10, giving 'a', while the
                    // low nibble gives 'b'.
                    stringBuffer.append("0123456789abcdef"[(b.toInt() shr 4) and 0xf])
                    stringBuffer.append("0123456789abcdef"[b.toInt() and 0xf])
                }

                return stringBuffer.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun getImageDir(context: Context): String {
            return context.filesDir.toString() + "/images"
        }

        val languageCode: String
            get() {
                val locale = Locale.getDefault()
                return locale.language
            }

        fun getSizeLimitedImageFilePath(context: Context, bmp: Bitmap?): String? {
            if (bmp == null) {
                return null
            }

            val width = bmp.width
            val height = bmp.height

            // Images already within 500 on both sides produce no file, and null is returned, the
            // same result as a failure.
            if (width <= 500 && height <= 500) {
                return null
            }

            var scaledImg: Bitmap

            // The longer side is set to 500 and the other scaled in proportion: 2000x1000 becomes
            // 500x250. Square images take the else branch, so 800x800 becomes 500x500.
            if (width > height) {
                var newWidth = 500
                var newHeight = 500 * 1f / width * height
                newHeight = newHeight.toInt().toFloat()
                scaledImg = Bitmap.createScaledBitmap(bmp, newWidth, newHeight.toInt(), true)
            } else {
                val newHeight = 500
                var newWidth = 500 * 1f / height * width
                newWidth = newWidth.toInt().toFloat()
                scaledImg = Bitmap.createScaledBitmap(bmp, newWidth.toInt(), newHeight, true)
            }

            val picDir = getTempFilePath(context)
            // The millisecond timestamp gives each output file a distinct name; getTempFilePath
            // already ends with a slash, so plain concatenation forms a valid path.
            val fname = String.format("photo_%d.jpg", System.currentTimeMillis())
            val curFilePath = picDir + fname

            try {
                val file = File(curFilePath)
                file.createNewFile()
                val fOut = FileOutputStream(file)
                scaledImg.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.flush()
                fOut.close()
                return curFilePath
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        fun getSizeLimitedImageFilePath(context: Context, p_strBmpFilePath: String): String? {
            val bmp = decodeSampledBitmap(p_strBmpFilePath)
            return getSizeLimitedImageFilePath(context, bmp)
        }

        fun getTempFilePath(context: Context): String {
            // The path ends with "/temp/" so callers can append a file name directly; mkdir
            // creates only this last folder level.
            val tempFilePath : String = context.getExternalFilesDir(null)!!.toString() + "/temp/"

            val tempPathDir = File(tempFilePath)
            if (!tempPathDir.exists() || !tempPathDir.isDirectory) {
                tempPathDir.mkdir()
            }

            return tempFilePath
        }

        fun getTimeExpression(context: Context, secs: Long): String {
            var seconds = secs
            // The value is turned into milliseconds and then broken down: 3725 becomes 0 days, 1
            // hour, 2 minutes and 5 seconds.
            seconds = seconds * 1000
            val w_days = seconds / (24 * 3600 * 1000)
            seconds -= w_days * (24 * 3600 * 1000)
            val w_hours = seconds / (3600 * 1000)
            seconds -= w_hours * (3600 * 1000)
            val w_mins = seconds / (60 * 1000)
            seconds -= w_mins * (60 * 1000)
            val w_secs = seconds / 1000

            var formatStr = ""

            // Only the largest non-zero unit is shown, so 3725 seconds formats format_hour with 1.
            // A negative input matches no branch and yields an empty string.
            if (w_days > 0) {
                formatStr = context.resources.getString(R.string.format_day)
                formatStr = String.format(formatStr, w_days)
            } else if (w_hours > 0) {
                formatStr = context.resources.getString(R.string.format_hour)
                formatStr = String.format(formatStr, w_hours)
            } else if (w_mins > 0) {
                formatStr = context.resources.getString(R.string.format_minute)
                formatStr = String.format(formatStr, w_mins)
            } else if (w_secs >= 0) {
                formatStr = context.resources.getString(R.string.format_second)
                formatStr = String.format(formatStr, w_secs)
            }

            return formatStr
        }

        fun getTimeExpression(p_time: Date): String {
            // aa is the AM/PM marker and hh the 12-hour clock.
            val df = SimpleDateFormat("aa hh:mm")
            return df.format(p_time)
        }

        fun getTimeExpression(p_time: Date, format: String): String {
            val df = SimpleDateFormat(format)
            return df.format(p_time)
        }

        fun getTimeIntervalExpression(context: Context, p_tmStart: Date, p_tmEnd: Date): String {
            var d = p_tmEnd.time - p_tmStart.time
            // An end before the start is clamped to zero, so the result is the zero-seconds text.
            if (d < 0) {
                d = 0
            }
            val w_secs = d / 1000

            return getTimeExpression(context, w_secs)
        }

        @JvmStatic
        fun getVersionCode(context: Context): String {
            try {
                // Falls back to an empty string if the package cannot be found.
                return Integer.toString(context.packageManager.getPackageInfo(context.packageName, 0).versionCode)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun getVersionName(context: Context): String {
            try {
                return context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun haveInternet(context: Context): Boolean {
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val ni = cm.activeNetworkInfo
                // A connected network that is roaming also counts as no internet.
                return if (ni == null || !ni.isConnected) false else !ni.isRoaming
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * Holds the one dialog that showProgress creates and hideProgress dismisses; while it is
         * non-null, showProgress does nothing.
         */
        private var progressDialog: Dialog? = null

        fun hideProgress() {
            if (progressDialog != null) {
                // The reference is cleared only when the dialog is showing; the dismissal is
                // attempted once, and the field ends up null whether it succeeds or throws.
                if (progressDialog!!.isShowing) {
                    try {
                        progressDialog!!.dismiss()
                    } catch (e: Exception) {
                        progressDialog = null
                    }

                    progressDialog = null
                }
            }
        }

        fun isGif(p_strUrl: String): Boolean {
            // Compares the last three characters case-insensitively, so "a.GIF" is true; a string
            // of three or fewer characters is always false.
            if (p_strUrl.length > 3) {
                var w_suffix = p_strUrl.substring(p_strUrl.length - 3)
                return w_suffix.equals("gif", ignoreCase = true)
            }

            return false
        }

        fun isKorean(context: Context): Boolean {
            return "ko" == context.getString(R.string.server_lang)
        }

        fun isValidEmail(target: String): Boolean {
            if (target.isEmpty())
                return false

            val pattern = Patterns.EMAIL_ADDRESS
            // Uses the platform email pattern, which must match the whole string.
            return pattern.matcher(target).matches()
        }

        fun loadOrientationAdjustedBitmap(
            p_strFileName: String,
            reqWidth: Int,
            reqHeight: Int
        ): Bitmap? {
            // First decode with inJustDecodeBounds=true to check dimensions
            var bmp: Bitmap? = null
            // The first decode reads only the bounds into options, and calculateSampleSize uses
            // them to choose the reduction factor for the second decode.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(p_strFileName, options)

            // Calculate inSampleSize
            options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            var rotationAngle = 0

            bmp = BitmapFactory.decodeFile(p_strFileName, options)

            try {
                // EXIF orientation is read from the same file, and the matching angle is passed to
                // rotateBitmap. Failures are logged, and the unrotated bitmap is returned.
                val ei = ExifInterface(p_strFileName)
                val orientation =
                    ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

                // Edge case: if orientation for some reason could not be
                // identified don't rotate the bitmap
                if (orientation == ExifInterface.ORIENTATION_UNDEFINED) {
                    // leave rotationAngle at 0
                } else if (orientation == ExifInterface.ORIENTATION_NORMAL) {
                    // leave rotationAngle at 0
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationAngle = 90
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationAngle = 180
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationAngle = 270
                }

                // Rotate the bitmap if needed
                bmp = rotateBitmap(bmp, rotationAngle)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return bmp
        }

        fun showProgress() {
            // Skips creating a dialog when one is already held or when
            // MyApplication.hideRestCallProgress is set.
            if (progressDialog == null && !MyApplication.hideRestCallProgress) {
                try {
                    // The dialog is attached to the current top activity from ActivityUtils,
                    // because a dialog needs an activity window.
                    progressDialog = Dialog(ActivityUtils.getTopActivity(), R.style.AppTheme_ProgressDialog)
                    if (progressDialog!!.window != null) {
                        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    progressDialog!!.setCancelable(false)
                    val layoutDialog = LayoutInflater.from(MyApplication.globalApplicationContext)
                        .inflate(R.layout.alert_progress_dialog, null) as LinearLayout
                    val pbProgress = layoutDialog.findViewById<View>(R.id.cp_progress) as ProgressBar
                    pbProgress.isIndeterminate = true
                    progressDialog!!.setContentView(layoutDialog)
                    progressDialog!!.show()
                } catch (e: Exception) {
                    // Any failure while building or showing the dialog resets the reference, so
                    // the next showProgress call can try again.
                    progressDialog = null
                }

            }
        }

        @Throws(ParseException::class)
        fun stringToDate(date: String): Date {
            // Unlike convertDateTime, this throws ParseException for text that does not match.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)
        }

        private fun distanceMeters(aLat: Float, aLong: Float, bLat: Float, bLong: Float): Double {
            val RADIAN_TO_DEGREE = 57.2940041824623.toFloat()
            val EARTH_RADIUS = 6366000.0
            // Converts both points to unit vectors on a sphere and takes the arc cosine of their
            // dot product, the central angle, then multiplies by EARTH_RADIUS. The dot product is
            // clamped to [-1, 1] so that rounding cannot push acos out of its domain and give NaN.
            return Math.acos(Math.max(-1.0, Math.min(1.0,
                Math.cos((aLat / RADIAN_TO_DEGREE).toDouble()) * Math.cos((aLong / RADIAN_TO_DEGREE).toDouble())
                        * Math.cos((bLat / RADIAN_TO_DEGREE).toDouble()) * Math.cos((bLong / RADIAN_TO_DEGREE).toDouble())
                        + Math.cos((aLat / RADIAN_TO_DEGREE).toDouble()) * Math.sin((aLong / RADIAN_TO_DEGREE).toDouble())
                        * Math.cos((bLat / RADIAN_TO_DEGREE).toDouble()) * Math.sin((bLong / RADIAN_TO_DEGREE).toDouble())
                        + Math.sin((aLat / RADIAN_TO_DEGREE).toDouble()) * Math.sin((bLat / RADIAN_TO_DEGREE).toDouble())
            ))) * EARTH_RADIUS
        }

        private fun calculateSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // Images already within the requested size keep a sample size of 1.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    // The sample size doubles while both halved sides still exceed the request:
                    // 4000x3000 requested at 1000x1000 gives halves of 2000x1500. A factor of 2
                    // leaves 1000x750, which fails the test, so 2 is returned.
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        private fun rotateBitmap(bmp: Bitmap?, orientation: Int): Bitmap? {
            var ret = bmp

            if (0 != orientation) {
                if (null != bmp) {
                    val m = Matrix()
                    // Rotates about the bitmap's center; createBitmap with filtering then builds
                    // the rotated copy.
                    m.setRotate(orientation.toFloat(), bmp.width.toFloat() / 2, bmp.height / 2f)
                    try {
                        val bmtemp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, m, true)
                        // createBitmap may return the same instance, so the source is recycled
                        // only when a new bitmap was produced. On OutOfMemoryError the original is
                        // returned.
                        if (bmp != bmtemp) {
                            bmp.recycle()
                            ret = bmtemp
                        }
                    } catch (e: OutOfMemoryError) {
                        Log.e("Util.getRotatedBitmap()", e.localizedMessage)
                    }

                }
            }

            return ret
        }

        // Extract downscaled Bitmap from file path
        private fun decodeSampledBitmap(path: String): Bitmap? {
            var orgBmp: Bitmap? = null
            var bmpRet: Bitmap? = null

            val file = File(path)

            val options = BitmapFactory.Options()
            var sampleSize = 1
            options.inJustDecodeBounds = true

            try {
                val inputStream: InputStream = FileInputStream(file)
                // This stream is used only for reading bounds and is closed; the pixel decode
                // below opens a fresh stream, since this one has already been read.
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()

                if (options.outHeight > 1000 || options.outWidth > 1000) {
                    val scale = Math.max(options.outHeight, options.outWidth)
                    val log10 = Math.log(1000.0 / scale.toDouble())
                    val log05 = Math.log(0.5)
                    // Rounds log2(longest side / 1000) to the nearest integer and raises 2 to it:
                    // 3000 gives log2 3 ≈ 1.58, rounded to 2, so a factor of 4 yields 750. 1500
                    // gives 0.58, rounded to 1, so a factor of 2.
                    sampleSize = Math.pow(2.0, Math.round(log10 / log05).toInt().toDouble()).toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If the bounds cannot be read, null is returned and no decode is attempted.
                return bmpRet
            }

            try {
                var optionsPost = BitmapFactory.Options()
                optionsPost.inSampleSize = sampleSize
                val inputStream = FileInputStream(file)
                orgBmp = BitmapFactory.decodeStream(inputStream, null, optionsPost)
                bmpRet = orgBmp
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return bmpRet
        }
    }
}
