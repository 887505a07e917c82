/*
 * Adds a two-step permission flow to the inherited helpers. requestPermissions asks the system
 * only for what deniedPermissions reports missing. The activity must then pass the system's answer
 * to onRequestPermissionsResult, which sorts it into exactly one PermissionCallback method.
 */
package lib.kit.common.core.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import lib.kit.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the permission requests
 * of the map screens, answered through lib.kit.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /** Asks for the permissions not granted yet; with all granted, onAlreadyGranted() at once. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        String[] denied = deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            callback.onAlreadyGranted();
            return;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult. The callback
        // hears nothing until that answer is forwarded here.
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer to the request of requestCode (others are not this callback's): all
     * granted -> onGranted(); some -> onPartialGranted(denied); none -> onNeverAskAgain(those
     * denied for good) if any, else onDenied(denied).
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionCallback callback) {
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        // result[0] is treated as the granted group. result[1] and result[2] are joined as the
        // denied ones, and result[2] alone is used as the ones denied for good.
        String[] denied = new String[result[1].length + result[2].length];
        System.arraycopy(result[1], 0, denied, 0, result[1].length);
        System.arraycopy(result[2], 0, denied, result[1].length, result[2].length);
        // With 2 granted and 1 denied, onPartialGranted gets that 1, even if it was denied for
        // good. With 0 granted, 1 denied for good and 1 plain, onNeverAskAgain gets only the
        // first. With empty permissions, onDenied gets an empty array.
        if (result[0].length > 0 && denied.length == 0) {
            callback.onGranted();
        } else if (result[0].length > 0) {
            callback.onPartialGranted(requestCode, denied);
        } else if (result[2].length > 0) {
            callback.onNeverAskAgain(requestCode, result[2]);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }
}
