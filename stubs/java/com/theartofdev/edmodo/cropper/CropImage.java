// Stand-in for Android-Image-Cropper's CropImage: starts CropImageActivity, which crops without a UI, and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_FIX_ASPECT = "CROP_IMAGE_EXTRA_FIX_ASPECT";
    static final String EXTRA_PADDING = "CROP_IMAGE_EXTRA_PADDING";
    static final String EXTRA_ROTATION = "CROP_IMAGE_EXTRA_ROTATION";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result CropImageActivity returned, or null when there is no result intent. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        Exception error = (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR);
        return new ActivityResult(uri, error);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Uri outputUri;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private boolean fixAspectRatio;
        private float initialCropWindowPaddingRatio = 0.1f;
        private int initialRotation;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            this.outputUri = outputUri;
            return this;
        }

        /** Also fixes the aspect ratio, so the crop keeps aspectRatioX : aspectRatioY. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            this.initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setInitialRotation(int degrees) {
            this.initialRotation = degrees;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_OUTPUT, outputUri);
            intent.putExtra(EXTRA_ASPECT_X, aspectRatioX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
            intent.putExtra(EXTRA_PADDING, initialCropWindowPaddingRatio);
            intent.putExtra(EXTRA_ROTATION, initialRotation);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Holds only the cropped image's URI and error, whereas the library's result also carries the
     * original URI, crop rectangle, rotation and sample size.
     */
    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }
}
