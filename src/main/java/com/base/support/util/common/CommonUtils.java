/*
 * Adds the boot screen's two-step permission flow to the inherited helpers. requestPermissions
 * answers at once when it can, otherwise it asks the system, and handlePermissionsResult later
 * maps the split answer onto one callback. Unlike
 * base.support.permission.request.PermissionHelper, a partial grant here is reported as a denial.
 */
package com.base.support.util.common;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.base.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the permission requests
 * of the boot screen, answered through com.base.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to handlePermissionsResult. Before Android 6
     * callback.onLessThanMarshmallow() is called, with all granted onPermissionsGranted().
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        // Before Android 6, permissions are granted at install, so nothing is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onLessThanMarshmallow();
            return;
        }
        // Only the missing permissions go to the system dialog.
        String[] denied = deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            callback.onPermissionsGranted();
            return;
        }
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onPermissionsGrantedAfterReq; some denied for good ->
     * onPermissionsDenied(those); otherwise onPermissionsDeniedAfterReq(the denied ones).
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        // result[0] holds the granted permissions, result[1] the denied ones and result[2] those
        // denied for good, matching the callbacks they reach.
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onPermissionsGrantedAfterReq(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsDenied(requestCode, result[2]);
        } else {
            // This branch is also reached when all the arrays are empty, and then an empty array
            // is passed.
            callback.onPermissionsDeniedAfterReq(requestCode, result[1]);
        }
    }
}
