/*
 * Scales, reshapes, encodes and stores Android bitmaps, with every helper reached through the
 * companion object. Size helpers either read image bounds without decoding pixels or work out
 * smaller target sizes, by a power-of-two sample factor or by repeated halving. The save path runs
 * from saveBitmap to saveBitmapToFile, writing into the directory that AppUtils.getImageDir gives.
 * It can also write a scaled, rounded-corner PNG copy into a "thumb" subfolder.
 * getSizeLimitedImageFilePath writes downscaled JPEGs under the temp folder that getTempFilePath
 * prepares.
 */
package org.talrolio.nicto.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.Pair
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

class BitmapHelper {
    companion object BitmapOps {

        /**
         * Shrinks the longer side to maxWidth and keeps the aspect ratio; a bitmap already within
         * maxWidth keeps its size. For example, 2000x1000 with maxWidth 500 gives a ratio of 0.25
         * and a result of 500x250. Square images take the height branch.
         */
        private fun scaleBitmap(srcBmp: Bitmap, maxWidth: Int): Bitmap {
            val width = srcBmp.width
            val height = srcBmp.height
            var resultWidth = width
            var resultHeight = height
            if (width > height) {
                if (maxWidth < width) {
                    val ratio = maxWidth.toFloat() / width.toFloat()
                    resultWidth = maxWidth
                    resultHeight = (height * ratio).toInt()
                }
            } else {
                if (maxWidth < height) {
                    val ratio = maxWidth.toFloat() / height.toFloat()
                    resultHeight = maxWidth
                    resultWidth = (width * ratio).toInt()
                }
            }
            val resultBmp = Bitmap.createScaledBitmap(srcBmp, resultWidth, resultHeight, true)
            return resultBmp
        }

        /**
         * Saves Bitmap into a PNG or JPEG image.
         * @return true on success, false on failure.
         */

        private fun saveBitmapToFile(bitmap: Bitmap, format: String, saveTarget: File): Boolean {
            // use closes the stream on every path, including the early returns. Any format other
            // than jpg or png (in any letter case), and any exception, end at the false return.
            try {
                FileOutputStream(saveTarget).use { fs ->
                // Determine the correct compressing format
                if (format.equals("jpg", true)) {
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs)
                } else if (format.equals("png", true)) {
                    return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs)
                }
                }
            } catch (e: Exception) {
                // Default fall through
            }
            return false
        }


        // Bitmap -> byte[]
        @JvmStatic
        fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Always encodes as JPEG at quality 100, so any alpha channel is not kept in the
            // bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        // byte[] -> Bitmap
        @JvmStatic
        fun byteArrayToBitmap(byteArray: ByteArray): Bitmap {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }

        /**
         * Returns the largest power of two that keeps both halved dimensions at or above the
         * request. For example, a 3000x4000 image with a 750x1000 request gives halves of
         * 1500x2000, and the factor grows 1→2→4, because 2000/4 is still ≥1000. The next step
         * would give 500, so the result is 4. An image already within the request gets 1.
         */
        @JvmStatic
        fun calculateInSampleSize(options: android.graphics.BitmapFactory.Options, reqWidth:Int, reqHeight: Int): Int {
            val (height: Int, width: Int) = with(options) { outHeight to outWidth}
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        @JvmStatic
        fun getImagePairByPath(path: String): android.util.Pair<Int, Int> {
            val imgOptions = android.graphics.BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no pixels.
            imgOptions.inJustDecodeBounds = true
            android.graphics.BitmapFactory.decodeFile(path, imgOptions)
            return android.util.Pair<Int, Int>(imgOptions.outWidth, imgOptions.outHeight)
        }

        @JvmStatic
        fun getRoundedCornerBitmap(bitmap: Bitmap): Bitmap {
            val output = Bitmap.createBitmap(bitmap.width,
                    bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val color = -0xbdbdbe
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            val roundPx = 12f

            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

            // SRC_IN keeps the bitmap's pixels only where the rounded rectangle was already
            // painted, so the corners outside the 12px radius stay transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)

            return output
        }

        /**
         * @param imgSize: Size of the image in the form of [Pair] (width,height)
         * @return [Pair] of the downscaled image, with downscale limit of 700 x 1000
         */
        @JvmStatic
        fun getScaledPair(imgSize: android.util.Pair<Int, Int>): android.util.Pair<Int, Int> {
            return getScaledPair(imgSize, android.util.Pair(700, 1000))
        }

        /**
         * Halves both sides together until the next halving would put both below the bound, so a
         * result can still exceed the bound on one side. For example, 3000x4000 against 700x1000
         * becomes 1500x2000, then 750x1000. At that point 375x500 would fit both limits, so the
         * loop stops and returns 750x1000.
         */
        @JvmStatic
        fun getScaledPair(imgSize: android.util.Pair<Int, Int>,
                          boundSize: android.util.Pair<Int, Int>): android.util.Pair<Int, Int> {
            var scaledWidth = imgSize.first
            var scaledHeight = imgSize.second

            // Upper bound on the number of halving steps
            var watchdog = 100
            // The pre-decrement limits the loop to 99 halvings, which ends it even when the bound
            // is zero or negative.
            while (--watchdog != 0) {
                val temp_w = scaledWidth/2
                val temp_h = scaledHeight/2
                if (temp_w < boundSize.first && temp_h < boundSize.second) {
                    break
                }
                scaledWidth = temp_w
                scaledHeight = temp_h
            }

            return Pair(scaledWidth, scaledHeight)
        }


        /**
         * downscale large image by size, and store
         * @return file path
         */
        fun getSizeLimitedImageFilePath(context: Context, p_bitmap: Bitmap): String? {
            var originalWidth = p_bitmap.width
            var originalHeight = p_bitmap.height
            val limit = 500f
            var newBitmap: Bitmap? = null

            // Only images with a side over 500 are rescaled; smaller ones return null and no file
            // is written. For example, 1000x800 is wide, so the ratio is 0.5 and the output is
            // 500x400.
            if (originalWidth > limit || originalHeight > limit) {
                if (originalWidth > originalHeight) {
                    // Wide Photo
                    val mRatio = limit / originalWidth
                    newBitmap = Bitmap.createScaledBitmap(p_bitmap, limit.toInt(), (originalHeight * mRatio).toInt(), true)
                } else {
                    // Tall Photo
                    val mRatio = limit / originalHeight
                    newBitmap = Bitmap.createScaledBitmap(p_bitmap, (originalWidth * mRatio).toInt(), limit.toInt(), true)
                }
            } else {
                return null
            }


            // The millisecond timestamp gives each call a distinct file name, unless two calls
            // fall in the same millisecond.
            val path = getTempFilePath(context) + String.format("photo_%d.jpg", System.currentTimeMillis())

            try {
                val file = File(path)
                file.createNewFile()

                val fout = FileOutputStream(file)
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)

                fout.flush()
                fout.close()
                return path
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun getTempFilePath(context: Context):String {
            // Temp directory under the app's external files directory
            val storage = context.getExternalFilesDir(null)!!.toString() + "/temp/"


            // Check if the target directory exists
            val save_dir = File(storage)
            if (!save_dir.exists() || !save_dir.isDirectory)
                save_dir.mkdir()  // Try create a new one

            return storage
        }


        // Rotate the bitmap
        @JvmStatic
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            // Passing the full source rect with the rotation matrix makes createBitmap size the
            // output to the rotated bounds, so a 90° turn swaps width and height.
            val rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix,
                    true)
            return rotatedBitmap
        }

        @JvmStatic
        fun saveBitmap(context: Context, bm: Bitmap, filename: String): File? {
            return saveBitmap(context, bm, filename, false)
        }

        @JvmStatic
        fun saveBitmap(context: Context, bm: Bitmap?, filename: String, save_thumb_small: Boolean): File? {
            if (bm == null) {
                return null
            }
            val parentDir = AppUtils.getImageDir(context)
            // The file extension decides the encoder. A name without a dot makes the whole name
            // the format, which saveBitmapToFile then rejects.
            val format = filename.substring(filename.lastIndexOf(".") + 1)   // jpg/png/...
            val saveTarget = File(parentDir + '/' + filename)

            // Check if the target directory exists
            val save_dir = File(parentDir)
            if (!save_dir.isDirectory)
                // mkdirs creates every missing level of the image directory path.
                saveTarget.parentFile.mkdirs()  // Try create a new one

            // Save the image into png/jpg file
            val saveSuccess = saveBitmapToFile(bm, format, saveTarget)

            // Save an additional small png thumbnail
            if (save_thumb_small and saveSuccess) {
                // Save the rounded png image
                val roundImgDir = parentDir + "/thumb"
                val futureRoundImage = File(roundImgDir + '/' + filename)

                futureRoundImage.parentFile.mkdirs()


                val size: Point = DeviceInfo.getDeviceSize(context)
                val lowerBound = min(size.x, size.y)
                // The thumbnail limit is 35% of the shorter screen side; for example, a 1080x1920
                // screen gives 378.
                val preset = (lowerBound * 0.35).toInt()

                // Only the width is compared with the limit, but scaleBitmap bounds the longer
                // side. Smaller bitmaps are rounded at their own size.
                val finalImage: Bitmap = if (bm.width >= preset) getRoundedCornerBitmap(scaleBitmap(bm, preset)) else getRoundedCornerBitmap(bm)

                // Store the converted images
                val result = saveBitmapToFile(finalImage, "png", futureRoundImage)
                // When a thumbnail is requested, success needs both files. If the main image saved
                // but the thumbnail did not, the result is null, even though the main file stays
                // on disk.
                return if (result) saveTarget else null
            }
            return if (saveSuccess) {  // Only saves the big one
                saveTarget
            } else {
                null
            }
        }
    }
}
