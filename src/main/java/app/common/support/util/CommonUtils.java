/*
 * Adds price formatting and the reservation screens' routing of permission results to the shared
 * helpers.
 */
package app.common.support.util;

import android.app.Activity;

import java.util.Locale;

import app.main.base.permission.PermissionCallback;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with prices and the
 * permission answers of the reservation screens (app.main.base.permission.PermissionCallback).
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /** An amount in yuan with two decimals: 5 -> "5.00". */
    public static String formatPrice(double amount) {
        // Locale.CHINA fixes the decimal mark as '.', and %.2f rounds, so 3.456 becomes "3.46".
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    /**
     * all granted -> onGranted(); some granted -> onPermissionsGranted(those); else
     * onPermissionsRefused(those denied for good) if any, else onPermissionsDenied(the denied).
     */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults, PermissionCallback callback) {
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        // Counts as all granted only when neither row of denials has any entry; the rows are
        // granted, denied, and denied for good.
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onGranted();
        } else if (result[0].length > 0) {
            // A partial grant reports the granted permissions here, not the denied ones.
            callback.onPermissionsGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsRefused(requestCode, result[2]);
        } else {
            callback.onPermissionsDenied(requestCode, result[1]);
        }
    }
}
