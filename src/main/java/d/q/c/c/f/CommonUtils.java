/*
 * Permission and emptiness helpers for the parking screens, built on core.biz's CommonUtils.
 * Requests and answers come in two pairs, one per callback type. requestPermissions asks the
 * system only for permissions not yet granted. The host then passes the activity's permission
 * result, with the same requestCode, to handlePermissionsResult or onPermissionResult. Both answer
 * methods split the result with splitPermissionResult and call exactly one callback method.
 */
package d.q.c.c.f;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import d.q.l.PermissionCallback;

/** The parking screens' helpers: core.biz's, plus permissions answered to d.q.l.PermissionCallback. */
public class CommonUtils extends core.biz.common.base.util.CommonUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean hasItems(Object[] items) {
        return items != null && items.length > 0;
    }

    /** Whether the permissions are granted (requestCode names the request it is for). */
    public static boolean checkPermissions(Activity activity, int requestCode, String[] permissions) {
        // Only forwards to the inherited hasPermissions, including the requestCode.
        return hasPermissions(activity, requestCode, permissions);
    }

    /** Remembers permissions the user refused. */
    public static void checkDeniedPermissions(String[] permissions) {
        recordDeniedPermissions(permissions);
    }

    /** Asks for the permissions not granted yet; all granted already -> onAlreadyGranted(). */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        String[] denied = core.payment.common.support.util.CommonUtils.deniedPermissions(activity, permissions);
        // If nothing is left to ask, the callback is answered at once and no system dialog is
        // shown.
        if (denied.length == 0) {
            callback.onAlreadyGranted();
            return;
        }
        // Only the missing permissions are requested; the answer arrives in the activity's
        // onRequestPermissionsResult, not here.
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /** All granted -> onGranted(); some -> onPermissionsGranted(those); none -> onPermissionsDenied(the refused). */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                               PermissionCallback callback) {
        String[][] result = core.payment.common.support.util.CommonUtils.splitPermissionResult(activity, permissions, grantResults);
        // Empty result[1] and result[2] count as full success, even when result[0] is empty too.
        // Otherwise any granted permission wins. Example: result[1]=[A] and result[2]=[B] with
        // nothing granted gives onPermissionsDenied(requestCode, [A, B]).
        if (result[1].length == 0 && result[2].length == 0) {
            callback.onGranted();
        } else if (result[0].length > 0) {
            callback.onPermissionsGranted(requestCode, result[0]);
        } else {
            String[] refused = new String[result[1].length + result[2].length];
            System.arraycopy(result[1], 0, refused, 0, result[1].length);
            System.arraycopy(result[2], 0, refused, result[1].length, result[2].length);
            callback.onPermissionsDenied(requestCode, refused);
        }
    }

    public static boolean isNotEmptyText(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNotEmptyList(java.util.List<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isNotEmptyArray(Object[] items) {
        return items != null && items.length > 0;
    }

    /** The permissions' names for a message, e.g. "定位权限". */
    public static String joinPermissionNames(String[] permissions) {
        return core.payment.common.support.util.CommonUtils.joinPermissionNames(permissions);
    }

    /** Asks for the permissions not granted yet (search screens); all granted already -> onGranted(). */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          lib.app.permission.PermissionCallback callback) {
        String[] denied = core.payment.common.support.util.CommonUtils.deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            // Here the already-granted case is answered with onGranted rather than a separate
            // method.
            callback.onGranted();
            return;
        }
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * All granted -> onAllGranted(); some -> onGranted(those); else denied for good ->
     * onPermissionDeniedPermanently(those), or onShowRationale(the refused ones).
     */
    public static void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                          lib.app.permission.PermissionCallback callback) {
        String[][] result = core.payment.common.support.util.CommonUtils.splitPermissionResult(activity, permissions, grantResults);
        // Here full success also needs at least one granted permission; if all three arrays are
        // empty, onShowRationale receives the empty result[1]. result[2] takes precedence over
        // result[1], and only that branch records the permissions and calls
        // onPermissionDeniedPermanently.
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onAllGranted();
        } else if (result[0].length > 0) {
            callback.onGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            recordDeniedPermissions(result[2]);
            callback.onPermissionDeniedPermanently(requestCode, result[2]);
        } else {
            callback.onShowRationale(requestCode, result[1]);
        }
    }
}
