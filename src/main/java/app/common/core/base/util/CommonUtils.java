/*
 * Extends the shared helpers with a two-step runtime permission flow. requestPermissions asks only
 * for the permissions still missing. The activity then forwards the system's answer to
 * handlePermissionsResult, which sorts it into exactly one PermissionCallback method. Both steps
 * rely on the inherited deniedPermissions and splitPermissionResult helpers.
 */
package app.common.core.base.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.common.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the permission requests
 * of the web screens, answered through app.common.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to handlePermissionsResult. With all granted
     * nothing is asked and callback.onAlreadyGranted() is called.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        // Only the permissions not yet granted are asked for: with camera granted and storage
        // missing, only storage goes to the dialog.
        String[] denied = deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            callback.onAlreadyGranted();
            return;
        }
        // The same requestCode comes back to onRequestPermissionsResult and should be passed on to
        // handlePermissionsResult.
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onGranted(); some granted -> onPartiallyGranted(the
     * denied ones); none -> onNeverAskAgain(those denied for good) if there are any, else
     * onDenied(all denied).
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        // The rows of splitPermissionResult are used in this order: granted, denied but askable
        // again, and denied for good.
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        String[] granted = result[0];
        String[] forGood = result[2];
        // Both kinds of denial are merged, so onPartiallyGranted receives every denied permission,
        // including those denied for good.
        String[] denied = concat(result[1], forGood);
        if (granted.length > 0 && denied.length == 0) {
            callback.onGranted();
        } else if (granted.length > 0) {
            callback.onPartiallyGranted(requestCode, denied);
        } else if (forGood.length > 0) {
            callback.onNeverAskAgain(requestCode, forGood);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }

    /**
     * Joins two arrays with the items of first before those of second; when one array is empty,
     * the result has the other's contents.
     */
    private static String[] concat(String[] first, String[] second) {
        String[] all = new String[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }
}
