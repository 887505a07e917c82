/*
 * Extends the support CommonUtils so all its static helpers can be reached by this name, and adds
 * a permission pair for core.common.permission.PermissionCallback. requestPermissions asks only
 * for what is not yet granted. The activity then passes the system's answer to
 * handlePermissionsResult, which sorts it with splitPermissionResult and calls exactly one
 * callback method.
 */
package core.common.base.lib.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import core.common.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the permission requests
 * answered through core.common.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to handlePermissionsResult. With all granted
     * nothing is asked and callback.onPermissionGranted() is called.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        String[] denied = deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            // No dialog is shown and no result comes back for this request, so this callback alone
            // reports the all-granted case.
            callback.onPermissionGranted();
            return;
        }
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onAllPermissionsGranted(); some granted ->
     * onPermissionsGranted(those); none -> onPermissionsNeverAsk(those denied for good) if there
     * are any, else onPermissionsDenied(the denied ones).
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        // Index 0 holds granted names, 1 denied names and 2 names denied for good. A mixed answer,
        // such as granted {CAMERA} and denied {STORAGE}, goes to onPermissionsGranted with
        // [CAMERA] only.
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onAllPermissionsGranted();
        } else if (result[0].length > 0) {
            callback.onPermissionsGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsNeverAsk(requestCode, result[2]);
        } else {
            callback.onPermissionsDenied(requestCode, result[1]);
        }
    }
}
