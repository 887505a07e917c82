/*
 * Requests only the runtime permissions still missing, and later sorts the system's answer into a
 * single PermissionCallback call. The activity must forward onRequestPermissionsResult to the
 * second method with the same request code.
 */
package base.support.permission.request;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import base.app.common.permission.PermissionCallback;
import core.payment.common.support.util.CommonUtils;

/**
 * Runtime permission requests answered through base.app.common.permission.PermissionCallback.
 */
public class PermissionHelper {

    /** Asks for the permissions not granted yet; with all granted, onAlreadyGranted() at once. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        String[] denied = CommonUtils.deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            callback.onAlreadyGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied, requestCode);
        }
    }

    /** all granted -> onGranted; some -> onPermissionsGranted(those); else denied for good or denied. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionCallback callback) {
        // result[0] holds the granted permissions, result[1] the denied ones and result[2] those
        // denied for good, as the callbacks they are passed to show.
        String[][] result = CommonUtils.splitPermissionResult(activity, permissions, grantResults);
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onGranted();
        } else if (result[0].length > 0) {
            callback.onPermissionsGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsPermanentlyDenied(requestCode, result[2]);
        } else {
            // This branch is also reached when all three arrays are empty, and then an empty array
            // is passed.
            callback.onPermissionsDenied(requestCode, result[1]);
        }
    }
}
