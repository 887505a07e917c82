/*
 * Adds PermissionCallback reporting to the parent CommonUtils permission helpers.
 * requestPermissions either answers at once or opens the system dialog. The activity must pass the
 * dialog's answer, with the same callback, to onRequestPermissionsResult, which sorts it into
 * exactly one callback outcome. checkPermissions only tests and asks nothing.
 */
package com.common.base.util.tools;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.common.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the permission requests
 * answered through com.common.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to onRequestPermissionsResult here. With all
     * granted nothing is asked and callback.onHasPermissions() is called.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        // deniedPermissions from the parent class returns the entries not granted yet. Only those
        // are put in the dialog, so permissions already granted are never asked again.
        String[] denied = deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            callback.onHasPermissions();
            return;
        }
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onAllPermissionsGranted(); some granted ->
     * onPermissionsGranted(those); none -> onPermissionsPermanentlyDenied(those denied for good)
     * if there are any, else onPermissionsDenied(the denied ones).
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionCallback callback) {
        // splitPermissionResult returns three arrays, used here as granted [0], denied [1] and
        // permanently denied [2].
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        // Exactly one callback runs. Example: granted {CAMERA} and denied {STORAGE} go to
        // onPermissionsGranted with {CAMERA}, not to onAllPermissionsGranted. A permanently denied
        // entry is reported only when nothing was granted, and then it wins over plain denials.
        // Empty input falls through to onPermissionsDenied with an empty array.
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onAllPermissionsGranted();
        } else if (result[0].length > 0) {
            callback.onPermissionsGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsPermanentlyDenied(requestCode, result[2]);
        } else {
            callback.onPermissionsDenied(requestCode, result[1]);
        }
    }

    /** Whether every permission of the list is granted (requestCode names the request it is for). */
    public static boolean checkPermissions(Activity activity, int requestCode, String[] permissions) {
        // requestCode is not used. An empty permission list gives true.
        return deniedPermissions(activity, permissions).length == 0;
    }
}
