/*
 * Lets a user pick an image from the camera or the gallery, crop it, and receive the cropped
 * file's path. The flow starts at showPicker or at one of the check…Permissions methods. If the
 * permission is granted, an intent is launched from the fragment if one was given, otherwise from
 * the activity. If not, EasyPermissions asks for it. The host must forward onActivityResult and
 * onRequestPermissionsResult here. A picked or captured image goes to the CropImage activity, and
 * a successful crop ends in ImagePickerListener.onImagePicked. The static lastPhotoPath is shared
 * by every instance.
 */
package org.talrolio.nicto.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Arrays;

import org.talrolio.nicto.R;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public final class ImagePicker {

    /**
     * Set to 100 and 101 in the static block. onActivityResult tells the gallery and camera
     * results apart only by these codes, so they must differ from each other, from CropImage's
     * request code and from the host's own codes.
     */
    private static int pickRequestCode;
    private static int cameraRequestCode;
    private static final String[] cameraPermissions;
    private static final String[] galleryPermissions;
    /**
     * Static copy of the last camera target path. It lets onActivityResult find the photo even
     * when the instance that launched the camera is gone and currentPhotoPath is null.
     */
    private static String lastPhotoPath;


    public static final int RC_CAMERA_PERMISSION = 103;
    public static final int RC_GALLERY_PERMISSION = 102;
    public static final Companion Companion;

    /**
     * Written only after a successful crop, and then passed straight to the listener.
     */
    private String croppedImagePath;
    private String currentPhotoPath;
    private AppCompatActivity activity;
    private Fragment fragment;
    /**
     * String resource ids for the permission rationales. The -1 default, or any value of zero or
     * less, means an empty message is sent.
     */
    private int galleryMessageRes;
    private int cameraMessageRes;
    /**
     * Read when the crop starts, not when the picker opens. Calling setSquare between those two
     * points changes the crop mode.
     */
    private boolean squareCrop;

    /**
     * Listener for image picker events
     */
    public interface ImagePickerListener{
        void onImagePicked(@NotNull String imagePath);
    }

    /**
     * Receives the cropped path. Nothing is reported for a cancelled or failed pick, capture or
     * crop.
     */
    private ImagePickerListener listener;

    /**
     * With a fragment, every intent and permission request is started from the fragment. The
     * fragment must then forward its results here. The activity is still needed for context,
     * strings and storage paths.
     */
    public ImagePicker(@NotNull AppCompatActivity activity, @NotNull Fragment fragment, @NotNull ImagePickerListener listener) {
        this.galleryMessageRes = -1;
        this.cameraMessageRes = -1;
        this.squareCrop = true;
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * The fragment stays null here, so every branch that checks it starts intents and requests
     * from the activity.
     */
    public ImagePicker(@NotNull AppCompatActivity activity, @NotNull ImagePickerListener listener) {
        this.galleryMessageRes = -1;
        this.cameraMessageRes = -1;
        this.squareCrop = true;
        this.activity = activity;
        this.listener = listener;
    }

    private final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // ACTION_PICK with this directory MIME type lists images. The result's data URI is what
        // onActivityResult hands to startCrop.
        intent.setType("vnd.android.cursor.dir/image");

        if (this.fragment != null) {
            Fragment hostFragment = this.fragment;
            if (hostFragment == null) {
                Intrinsics.throwNpe();
            }

            hostFragment.startActivityForResult(intent, pickRequestCode);
        } else {
            AppCompatActivity hostActivity = this.activity;
            if (hostActivity == null) {
                Intrinsics.throwNpe();
            }

            hostActivity.startActivityForResult(intent, pickRequestCode);
        }
    }

    /**
     * -1 is Activity.RESULT_OK. In that case the crop output URI is turned into a file path and
     * delivered to the listener. The error code shows the error message in a short toast. Any
     * other code, such as a cancel, does nothing.
     */
    private final void handleCropResult(int resultCode, Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (resultCode == -1) {
            Intrinsics.checkExpressionValueIsNotNull(result, "result");
            Uri croppedImageUri = result.getUri();
            Intrinsics.checkExpressionValueIsNotNull(croppedImageUri, "cropedImageUri");
            String path = croppedImageUri.getPath();
            // If the URI has no path, an empty string reaches the listener instead of null.
            if (path == null) {
                path = "";
            }

            this.croppedImagePath = path;
            if (this.listener != null) {
                ImagePickerListener imageListener = this.listener;
                if (imageListener == null) {
                    Intrinsics.throwNpe();
                }

                String imagePath = this.croppedImagePath;
                if (imagePath == null) {
                    Intrinsics.throwNpe();
                }

                imageListener.onImagePicked(imagePath);
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Intrinsics.checkExpressionValueIsNotNull(result, "result");
            Exception error = result.getError();
            Toast.makeText((Context)this.activity, (CharSequence)error.getMessage(), 0).show();
        }

    }

    /**
     * Builds a unique output file in the app's external files directory. It then starts the crop
     * screen for the given image, either locked to 1:1 or free-form, depending on squareCrop.
     */
    private final void startCrop(Uri uri) {
        StringBuilder sb = new StringBuilder();
        AppCompatActivity currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        File croppedImageFile = currentActivity.getExternalFilesDir(null);
        if (croppedImageFile == null) {
            Intrinsics.throwNpe();
        }

        // For example, if getExternalFilesDir returns /x/files, the name becomes
        // /x/files/croped_<currentTimeMillis>.jpg. The millisecond timestamp keeps successive
        // crops from overwriting each other.
        String croppedImageName = sb.append(croppedImageFile.getPath()).append("/croped_").append(System.currentTimeMillis()).append(".jpg").toString();
        File croppedFile = new File(croppedImageName);
        Uri croppedUri = Uri.fromFile(croppedFile);
        boolean isSquare = this.squareCrop;
        CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
        CropImage.ActivityBuilder config;
        if (isSquare) {
            // Fixed 1:1 aspect with zero padding, so the initial crop window spans the full short
            // side of the image.
            config = cropBuilder.setOutputUri(croppedUri).setAspectRatio(1, 1).setFixAspectRatio(true).setInitialCropWindowPaddingRatio(0.0F).setGuidelines(CropImageView.Guidelines.ON);
            // Starting through the fragment overload sends the crop result to the fragment's
            // onActivityResult, not the activity's.
            if (fragment == null) {
                AppCompatActivity hostActivity = this.activity;
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                config.start((Activity) hostActivity);
            } else {
                AppCompatActivity hostActivity = this.activity;
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                Fragment hostFragment = this.fragment;
                if (hostFragment == null) {
                    Intrinsics.throwNpe();
                }

                config.start((Context)hostActivity, hostFragment);
            }
        } else {
            // Free aspect ratio, with no forced initial rotation.
            config = cropBuilder.setInitialCropWindowPaddingRatio(0.0F).setOutputUri(croppedUri).setInitialRotation(0).setGuidelines(CropImageView.Guidelines.ON);
            if (fragment == null) {
                AppCompatActivity hostActivity = this.activity;
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                config.start((Activity) hostActivity);
            } else {
                AppCompatActivity hostActivity = this.activity;
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                Fragment hostFragment = this.fragment;
                if (hostFragment == null) {
                    Intrinsics.throwNpe();
                }

                config.start((Context)hostActivity, hostFragment);
            }
        }

    }

    /**
     * Launches the system camera with a target file. Because the full-size photo is written to
     * that file, onActivityResult reads the stored path instead of the result intent.
     */
    private final void openCamera() {
        File photoFile = this.createImageFile();
        if (photoFile == null) {
            // createImageFile returns null only if building the File threw. The user then gets a
            // long toast and no camera is launched.
            Toast.makeText((Context)this.activity, R.string.image_picker_image_file_create_failed, 1).show();
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri tempUri = Uri.fromFile(photoFile);
            if (Build.VERSION.SDK_INT >= 24) {
                // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the camera app use
                // the content URI.
                intent.setFlags(1);
                AppCompatActivity currentActivity = this.activity;
                if (currentActivity == null) {
                    Intrinsics.throwNpe();
                }

                tempUri = FileProvider.getUriForFile((Context)currentActivity, "org.talrolio.nicto.provider", photoFile);
            }

            // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera where to write
            // the photo.
            intent.putExtra("output", (Parcelable)tempUri);
            Fragment currentFragment = this.fragment;
            if (currentFragment != null) {
                Fragment hostFragment = this.fragment;
                if (hostFragment == null) {
                    Intrinsics.throwNpe();
                }

                hostFragment.startActivityForResult(intent, cameraRequestCode);
            } else {
                AppCompatActivity hostActivity = this.activity;
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                hostActivity.startActivityForResult(intent, cameraRequestCode);
            }
        }

    }

    /**
     * Only computes and records a path of the form <external files
     * dir>/camera_<currentTimeMillis>.jpg. Constructing a File creates nothing on disk; the camera
     * app writes the file.
     */
    private final File createImageFile() {
        StringBuilder sb = new StringBuilder();
        AppCompatActivity currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        File currentPhotoFile = currentActivity.getExternalFilesDir(null);
        if (currentPhotoFile == null) {
            Intrinsics.throwNpe();
        }

        this.currentPhotoPath = sb.append(currentPhotoFile.getPath()).append("/camera_").append(System.currentTimeMillis()).append(".jpg").toString();
        // Stored statically so the path outlives this instance; see lastPhotoPath.
        lastPhotoPath = this.currentPhotoPath;
        File photoFile = null;

        try {
            photoFile = new File(this.currentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return photoFile;
    }


    /**
     * Opens the camera if the camera permission is granted; otherwise requests it,
     * showing the configured rationale message if one was set.
     */
    @AfterPermissionGranted(RC_CAMERA_PERMISSION)
    public final void checkCameraPermissions() {
        AppCompatActivity currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        // Only the first entry is checked. Each permission array holds exactly one permission.
        if (EasyPermissions.hasPermissions((Context)currentActivity, cameraPermissions[0])) {
            openCamera();
        } else {
            String message;
            String[] perms;
            if (this.fragment != null) {
                Fragment hostFragment = this.fragment;
                if (hostFragment == null) {
                    Intrinsics.throwNpe();
                }

                // A resource id of zero or less is treated as unset, and the message is left
                // empty.
                if (this.cameraMessageRes > 0) {
                    AppCompatActivity hostActivity = this.activity;
                    if (hostActivity == null) {
                        Intrinsics.throwNpe();
                    }

                    int messageRes = this.cameraMessageRes;
                    message = hostActivity.getString(messageRes);
                } else {
                    message = "";
                }

                perms = cameraPermissions;
                // Arrays.copyOf passes a copy of the static array as the varargs. If the user
                // grants the permission, EasyPermissions calls this method again through the
                // annotation, and the granted branch opens the camera.
                EasyPermissions.requestPermissions(hostFragment, message, RC_CAMERA_PERMISSION, Arrays.copyOf(perms, perms.length));
            } else {
                AppCompatActivity hostActivity = this.activity;
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                Activity requestingActivity = (Activity)hostActivity;
                if (this.cameraMessageRes > 0) {
                    AppCompatActivity messageActivity = this.activity;
                    if (messageActivity == null) {
                        Intrinsics.throwNpe();
                    }

                    int messageRes = this.cameraMessageRes;
                    message = messageActivity.getString(messageRes);
                } else {
                    message = "";
                }

                perms = cameraPermissions;
                // This is the same request as the fragment branch, but made from the activity, so
                // the host activity has to forward onRequestPermissionsResult.
                EasyPermissions.requestPermissions(requestingActivity, message, RC_CAMERA_PERMISSION, Arrays.copyOf(perms, perms.length));
            }
        }

    }

    /**
     * Opens the gallery if the storage permission is granted; otherwise requests it,
     * showing the configured rationale message if one was set.
     */
    @AfterPermissionGranted(RC_GALLERY_PERMISSION)
    public final void checkGalleryPermissions() {
        AppCompatActivity currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        // Same structure as checkCameraPermissions, with the storage permission,
        // RC_GALLERY_PERMISSION and galleryMessageRes.
        if (EasyPermissions.hasPermissions((Context)currentActivity, galleryPermissions[0])) {
            openGallery();
        } else {
            String message;
            String[] perms;
            if (this.fragment != null) {
                Fragment hostFragment = this.fragment;
                if (hostFragment == null) {
                    Intrinsics.throwNpe();
                }

                if (this.galleryMessageRes > 0) {
                    AppCompatActivity hostActivity = this.activity;
                    if (hostActivity == null) {
                        Intrinsics.throwNpe();
                    }

                    int messageRes = this.galleryMessageRes;
                    message = hostActivity.getString(messageRes);
                } else {
                    message = "";
                }

                perms = galleryPermissions;
                EasyPermissions.requestPermissions(hostFragment, message, RC_GALLERY_PERMISSION, Arrays.copyOf(perms, perms.length));
            } else {
                AppCompatActivity hostActivity = this.activity;
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                Activity requestingActivity = (Activity)hostActivity;
                if (this.galleryMessageRes > 0) {
                    AppCompatActivity messageActivity = this.activity;
                    if (messageActivity == null) {
                        Intrinsics.throwNpe();
                    }

                    int messageRes = this.galleryMessageRes;
                    message = messageActivity.getString(messageRes);
                } else {
                    message = "";
                }

                perms = galleryPermissions;
                EasyPermissions.requestPermissions(requestingActivity, message, RC_GALLERY_PERMISSION, Arrays.copyOf(perms, perms.length));
            }
        }

    }

    /**
     * Hosts must call this from their own onActivityResult. Gallery and camera successes are sent
     * to startCrop. A crop result is sent to handleCropResult whatever its result code, because
     * failed crops do not return -1.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            Uri imgUri;
            if (requestCode == pickRequestCode) {
                if (data == null) {
                    // A successful gallery pick with a null intent throws here.
                    Intrinsics.throwNpe();
                }
                imgUri = data.getData();
                this.startCrop(imgUri);
            } else if (requestCode == cameraRequestCode) {
                // Prefers this instance's path and falls back to the static one. If both are null,
                // the capture is silently dropped.
                String photoPath = this.currentPhotoPath != null ? this.currentPhotoPath : lastPhotoPath;
                if (photoPath != null) {
                    imgUri = Uri.fromFile(new File(photoPath));
                    this.startCrop(imgUri);
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                this.handleCropResult(resultCode, data);
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Failed crops come back with a non-OK result code
            this.handleCropResult(resultCode, data);
        }
    }

    public final void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Values of zero or less mean no rationale text. showPicker overwrites one of these with its
     * own argument.
     */
    public final void setPermissionMessages(@StringRes int cameraMessageRes, @StringRes int galleryMessageRes) {

        this.cameraMessageRes = cameraMessageRes;
        this.galleryMessageRes = galleryMessageRes;
    }

    public final void setSquare(boolean isSquare) {
        this.squareCrop = isSquare;
    }

    /**
     * Item index 0 of the dialog list starts the camera path, and any other index starts the
     * gallery path. The chosen message argument replaces the stored rationale for that path before
     * the permission check.
     */
    public final void showPicker(int cameraMessage, int galleryMessage) {
        AppCompatActivity currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        Context context = (Context)currentActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.image_picker_title);
        builder.setItems(R.array.image_picker_items, (android.content.DialogInterface.OnClickListener)(new android.content.DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface di, int which) {
                ImagePicker picker = ImagePicker.this;
                if (which == 0) {
                    ImagePicker.this.cameraMessageRes = cameraMessage;
                    ImagePicker.this.checkCameraPermissions();
                } else {
                    picker.galleryMessageRes = galleryMessage;
                    ImagePicker.this.checkGalleryPermissions();
                }

            }
        }));
        builder.create().show();
    }

    /**
     * Holds no members. The constructor that takes a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Request codes 100 and 101 are assigned here, before any instance can launch an intent.
        // Each permission array has a single entry, which is what the [0] checks rely on.
        Companion = new Companion((DefaultConstructorMarker)null);
        pickRequestCode = 100;
        cameraRequestCode = 101;
        pickRequestCode = 100;
        cameraRequestCode = 101;
        cameraPermissions = new String[]{"android.permission.CAMERA"};
        galleryPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

}
