/*
 * Adds a two-step permission flow to the payment module's common helpers. requestPermissions asks
 * only for what deniedPermissions reports, and the activity's result callback must pass the answer
 * to handlePermissionsResult with the same PermissionCallback. Also wraps the inherited
 * error-message lookup and checks that a server code is not blank.
 */
package core.sdk.common.base.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import core.sdk.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the permission requests
 * answered through core.sdk.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to handlePermissionsResult. With all granted
     * nothing is asked and callback.onAlreadyGranted() is called.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        String[] denied = deniedPermissions(activity, permissions);
        // With nothing left to ask, the system dialog is skipped and no onRequestPermissionsResult
        // follows, so onAlreadyGranted is the only callback.
        if (denied.length == 0) {
            callback.onAlreadyGranted();
            return;
        }
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onPermissionGranted(); some granted ->
     * onPermissionsGranted(those); none -> onPermissionsPermanentlyDenied(those denied for good)
     * if there are any, else onPermissionsDenied(the denied ones).
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        // result[0], result[1] and result[2] are read as granted, denied and denied for good,
        // matching the callbacks they are passed to.
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onPermissionGranted();
        } else if (result[0].length > 0) {
            callback.onPermissionsGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsPermanentlyDenied(requestCode, result[2]);
        } else {
            callback.onPermissionsDenied(requestCode, result[1]);
        }
    }

    /** The text shown for a failed call. */
    public static String toErrorMessage(Throwable throwable) {
        return getErrorMessage(throwable);
    }

    /** True when the server gave a code (a non-empty temp code). */
    public static boolean isValidCode(String code) {
        // trim makes a whitespace-only code invalid: "  " gives false, " a1 " gives true.
        return code != null && code.trim().length() > 0;
    }
}
