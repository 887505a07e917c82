/*
 * Routes a permission result to one of four callback methods, according to how the results split.
 */
package project.toolkit.permission.request;

import android.app.Activity;

import core.payment.common.support.util.CommonUtils;
import project.app.core.permission.PermissionCallback;

/** Hands a permission result to its callback: all granted, some granted, denied for good, or denied. */
public class PermissionHelper {

    public static void handleRequestResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                           PermissionCallback callback) {
        // As used below, index 0 holds the granted permissions, 1 the denied ones and 2 those
        // denied for good.
        String[][] result = CommonUtils.splitPermissionResult(activity, permissions, grantResults);
        // Checks run in this order, so granted mixed with denied goes to onGrantedResult, and
        // denied mixed with denied-forever goes to onDeniedForever.
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onGranted();
        } else if (result[0].length > 0) {
            callback.onGrantedResult(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onDeniedForever(requestCode, result[2]);
        } else {
            // Also reached when nothing was granted or denied at all, with an empty array.
            callback.onDenied(requestCode, result[1]);
        }
    }
}
