// Stand-in for Android-Image-Cropper's CropImageActivity: crops at once, without a UI, to the initial crop window (aspect ratio, padding, rotation) and writes a JPEG.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Crops and finishes within onCreate, so no screen appears; the library's activity instead
        // shows a crop view that the user adjusts and confirms before any result is set.
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent result = new Intent();
        try {
            Uri output = crop(in);
            result.putExtra(CropImage.EXTRA_RESULT_URI, output);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Uri crop(Intent in) throws IOException {
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            throw new IOException("No image to crop");
        }
        Bitmap bitmap;
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        if (bitmap == null) {
            throw new IOException("Failed to load image: " + source);
        }

        int degrees = in.getIntExtra(CropImage.EXTRA_ROTATION, 0) + exifRotation(source);
        if (degrees % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        // The initial crop window: inset by the padding ratio, then centred to the aspect ratio.
        float padding = in.getFloatExtra(CropImage.EXTRA_PADDING, 0.1f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = Math.max(1, Math.round(width * (1 - 2 * padding)));
        int cropHeight = Math.max(1, Math.round(height * (1 - 2 * padding)));
        int aspectX = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
        int aspectY = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
        if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false) && aspectX > 0 && aspectY > 0) {
            if ((long) cropWidth * aspectY > (long) cropHeight * aspectX) {
                cropWidth = Math.max(1, (int) ((long) cropHeight * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, (int) ((long) cropWidth * aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        Uri output = in.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        if (output == null) {
            output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Failed to write the cropped image: " + output);
            }
        }
        return output;
    }

    private int exifRotation(Uri source) {
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            if (stream == null) {
                return 0;
            }
            return new ExifInterface(stream).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
