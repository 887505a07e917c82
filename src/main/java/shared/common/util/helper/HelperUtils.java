/*
 * Helpers for the charging screens: the pay type's display name comes from FormatUtils, and a
 * permission result is sorted into exactly one of four callbacks.
 */
package shared.common.util.helper;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

import core.format.number.util.FormatUtils;
import core.payment.common.support.util.CommonUtils;
import shared.app.base.permission.PermissionCallback;

/**
 * 充电页的小工具：支付方式名称（即 FormatUtils 的支付方式文字）与定位权限的结果
 */
public class HelperUtils extends FormatUtils {

    public static String formatPayType(String payType) {
        return getPayTypeName(payType);
    }

    /** all granted / some / denied for good / denied, to the charging map's callback. */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        String[][] result = CommonUtils.splitPermissionResult(activity, permissions, grantResults);
        // Full success needs entries in result[0] and none in result[1] or result[2]; with only
        // one of two permissions in result[0], the next branch reports it instead.
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onPermissionGranted();
        } else if (result[0].length > 0) {
            callback.onPermissionsGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsDeniedForever(requestCode, result[2]);
        } else {
            // Also reached when all three arrays are empty, and then it passes an empty array.
            callback.onPermissionsDenied(requestCode, result[1]);
        }
    }

    /** Records the permissions denied for good. */
    public static void logPermissions(String[] permissions) {
        CommonUtils.markPermissionsDenied(permissions);
        Log.d("HelperUtils", "denied for good: " + Arrays.toString(permissions));
    }
}
