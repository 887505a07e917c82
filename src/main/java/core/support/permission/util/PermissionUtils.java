/*
 * Checks and requests runtime permissions, and turns the system's answer into exactly one
 * PermissionCallback call. shouldRequestPermission starts a request when something is missing. The
 * activity's onRequestPermissionsResult can then pass the answer to handlePermissionResult with
 * the same requestCode. The shared CommonUtils splits the answer into granted, denied and
 * denied-for-good arrays, which this class reads as result[0], [1] and [2].
 */
package core.support.permission.util;

import android.app.Activity;

import core.app.permission.request.PermissionCallback;
import core.payment.common.support.util.CommonUtils;

/**
 * Permission checks, and the bike map's permission answers (core.app.permission.request.PermissionCallback).
 */
public class PermissionUtils {

    /** all granted -> onAllGranted; some -> onResultGranted(those); else denied for good or denied. */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults, PermissionCallback callback) {
        String[][] result = CommonUtils.splitPermissionResult(activity, permissions, grantResults);
        // Priority order is all granted, then any partial grant, then any permanent denial, then
        // plain denial. For example, camera granted and location denied for good calls
        // onResultGranted with camera only, and onDeniedForever is not called.
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onAllGranted();
        } else if (result[0].length > 0) {
            callback.onResultGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onDeniedForever(requestCode, result[2]);
        } else {
            callback.onDenied(requestCode, result[1]);
        }
    }

    public static boolean isPermissionGranted(android.content.Context context, String[] permissions) {
        return CommonUtils.deniedPermissions(context, permissions).length == 0;
    }

    /** True when the permissions are granted (go ahead); else they are asked for under requestCode. */
    public static boolean shouldRequestPermission(Activity activity, int requestCode, String[] permissions) {
        // Already granted returns true with no dialog. Otherwise the system dialog starts and
        // false tells the caller to wait for the asynchronous answer.
        if (isPermissionGranted(activity, permissions)) {
            return true;
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public static void recordPermissionDenied(String[] permissions) {
        CommonUtils.markPermissionsDenied(permissions);
    }
}
