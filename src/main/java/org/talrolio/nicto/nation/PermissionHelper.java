/*
 * Checks and requests groups of Android runtime permissions for audio recording, calls, startup,
 * location, photos and storage. Each check returns true below API 23 and false for a null context;
 * otherwise it needs every listed permission to be granted. Each request method does nothing for a
 * null activity. Otherwise it asks for its group through ActivityCompat with the caller's request
 * code, and the activity's permission-result callback later receives that code.
 */
package org.talrolio.nicto.nation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public final class PermissionHelper {
    /**
     * Request codes to pass as permissionCode. The activity's permission-result callback compares
     * against them to tell which request is being answered.
     */
    public static final int AUDIO_RECORD_PERMISSION = 14;
    public static final int STARTUP_PERMISSION = 0;
    public static final int VIDEO_CALL_PERMISSION_DIRECT_SEND = 11;
    public static final int VIDEO_CALL_PERMISSION_DIRECT_RECEIVE = 12;
    public static final int STORAGE_PERMISSION_PROFILE_ACTIVITY = 20;
    public static final int STORAGE_PERMISSION_CREATE_MOMENT = 21;
    public static final int STORAGE_PERMISSION_REGISTER_PHOTO = 22;
    public static final int STORAGE_PERMISSION_UPDATE_PHOTO = 23;
    public static final int STORAGE_PERMISSION_SEND_PHOTO = 24;
    public static final int STORAGE_PERMISSION_SUPPORT_UPDATE_PHOTO = 25;
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    // True only when every permission in the list is granted.
    private final boolean hasPermissions(Context $this$hasPermissions, String[] permissions) {
        String[] permissionArray = permissions;
        int denied = 0;
        int length = permissionArray.length;

        for (int index = 0; index < length; ++index) {
            String permission = permissionArray[index];
            // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held. Any
            // other value counts as denied and returns false at once without checking the rest.
            denied = ActivityCompat.checkSelfPermission($this$hasPermissions, permission) != 0 ? 1 : 0;
            boolean result = false;
            if (denied != 0) {
                return result;
            }
        }

        // Reached only when nothing was denied, so an empty array also returns true.
        return true;
    }

    public final boolean checkAudioRecordPermission(Context context) {
        // Runtime permissions do not exist below API 23, so the whole group counts as granted
        // there.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // A null context reports the group as not granted instead of throwing.
        if (context == null) {
            return false;
        }
        return this.hasPermissions(context, new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public final void requestAudioRecordPermission(Activity activity, int permissionCode) {
        // With a null activity no request is made, so the caller never receives a result callback.
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE"}, permissionCode);
    }

    public final boolean checkCallPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            return false;
        }
        return this.hasPermissions(context, new String[]{"android.permission.CAMERA", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO"});
    }

    public final void requestCallPermission(Activity activity, int permissionCode) {
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO"}, permissionCode);
    }

    public final boolean checkStartUpPermissions(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            return false;
        }
        // INTERNET is a normal permission granted at install, so in practice the other five decide
        // this result.
        return this.hasPermissions(context, new String[]{"android.permission.INTERNET", "android.permission.CAMERA", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    public final void requestStartUpPermission(Activity activity, int permissionCode) {
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.INTERNET", "android.permission.CAMERA", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, permissionCode);
    }

    public final boolean checkLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            return false;
        }
        return this.hasPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    public final boolean checkTakePhotoPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            return false;
        }
        return this.hasPermissions(context, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public final void requestTakePhotoPermission(Activity activity, int permissionCode) {
        if (activity == null) {
            return;
        }
        // This request lists the same three permissions as the check, in a different order; the
        // order does not change what is granted.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, permissionCode);
    }

    public final boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            return false;
        }
        return this.hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public final void requestStoragePermission(Activity activity, int permissionCode) {
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, permissionCode);
    }
}
