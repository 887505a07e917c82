/*
 * Permission helpers layered on the inherited CommonUtils. checkPermissions asks only for what is
 * missing; the activity then passes its onRequestPermissionsResult call on to
 * handlePermissionsResult with the same callback, which sorts the answer through the inherited
 * splitPermissionResult into granted, denied and denied-for-good groups.
 */
package shared.biz.common.core.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import shared.biz.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the permission requests
 * answered through shared.biz.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to handlePermissionsResult. With all granted
     * nothing is asked and callback.onAlreadyGranted() is called.
     */
    public static void checkPermissions(Activity activity, String[] permissions, int requestCode,
                                        PermissionCallback callback) {
        String[] denied = deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            callback.onAlreadyGranted();
            return;
        }
        // Only the missing permissions are asked for, under requestCode, which comes back with the
        // answer.
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onGranted(); some granted -> onPartiallyGranted(the
     * denied ones); none -> onPermanentlyDenied(those denied for good) if there are any, else
     * onDenied(the denied ones).
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        // Example: A granted, B denied and C denied for good gives 1 + 1 = 2, so
        // onPartiallyGranted gets [B, C].
        int deniedCount = result[1].length + result[2].length;
        if (result[0].length > 0 && deniedCount == 0) {
            callback.onGranted();
        } else if (result[0].length > 0) {
            // The denied group is copied first and the denied-for-good group after it.
            String[] denied = new String[deniedCount];
            System.arraycopy(result[1], 0, denied, 0, result[1].length);
            System.arraycopy(result[2], 0, denied, result[1].length, result[2].length);
            callback.onPartiallyGranted(requestCode, denied);
        } else if (result[2].length > 0) {
            callback.onPermanentlyDenied(requestCode, result[2]);
        } else {
            callback.onDenied(requestCode, result[1]);
        }
    }
}
