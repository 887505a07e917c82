/*
 * Static helpers for the pay-card, month-card and main screens, nearly all of them forwarding
 * under one or more names to core.payment.common.support.util.CommonUtils. Only buildQueryString
 * is computed here. The permission pair works in order: requestPermissions asks only for the
 * permissions not yet granted, then the activity passes the system's answer to
 * handlePermissionsResult. That method sorts the answer with splitPermissionResult and calls
 * exactly one PermissionCallback method.
 */
package core.biz.common.base.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import java.util.Collection;
import java.util.Map;

import lib.core.permission.PermissionCallback;

import retrofit2.Retrofit;

/**
 * Helpers of the pay-card, month-card and main screens: their isNotEmpty takes a list, their
 * permission requests answer through lib.core.permission.PermissionCallback. Toasts, error texts,
 * the Retrofit and the login data are the ones of core.payment.common.support.util.CommonUtils.
 */
public class CommonUtils {

    public static void showToast(Context context, String message) {
        core.payment.common.support.util.CommonUtils.showToast(context, message);
    }

    public static void cancelToast() {
        core.payment.common.support.util.CommonUtils.cancelToast();
    }

    /** Not null and at least one element. */
    public static boolean isNotEmpty(Collection<?> items) {
        return core.payment.common.support.util.CommonUtils.hasItems(items);
    }

    /**
     * Gives the same answer as isNotEmpty; both names lead to the one check in the support class.
     */
    public static boolean hasElements(Collection<?> items) {
        return isNotEmpty(items);
    }

    /** Holds something other than white space. */
    public static boolean hasText(String text) {
        return core.payment.common.support.util.CommonUtils.isNotBlank(text);
    }

    /**
     * Goes through hasText to the support class's isNotBlank, so the two names here do not call
     * each other in a loop.
     */
    public static boolean isNotBlank(String text) {
        return hasText(text);
    }

    public static String getThrowableMessage(Throwable throwable) {
        return core.payment.common.support.util.CommonUtils.getErrorMessage(throwable);
    }

    /**
     * Gives the same result as getThrowableMessage; both pass the throwable straight to the
     * support class.
     */
    public static String getErrorMessage(Throwable throwable) {
        return core.payment.common.support.util.CommonUtils.getErrorMessage(throwable);
    }

    /** The text to show for a failed response: the server's message, the default, or one for the code. */
    public static String parseErrorMessage(int code, String body, String defaultMessage) {
        return core.payment.common.support.util.CommonUtils.parseErrorMessage(code, body, defaultMessage);
    }

    /**
     * parseErrorBody and formatError are further names for parseErrorMessage and pass the code,
     * body and default through unchanged.
     */
    public static String parseErrorBody(int code, String body, String defaultMessage) {
        return parseErrorMessage(code, body, defaultMessage);
    }

    public static String formatError(int code, String body, String defaultMessage) {
        return parseErrorMessage(code, body, defaultMessage);
    }

    /** The pairs of the map as a URL query, "k1=v1&k2=v2", names and values URL-encoded. */
    public static String buildQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // A null map gives an empty string instead of failing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Adds '&' only between pairs, so the result has no leading or trailing separator.
                // Pairs keep the map's iteration order; for example, a LinkedHashMap {a=1, b=x y}
                // gives "a=1&b=x%20y".
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value is sent as an empty value, giving "k=".
                query.append(Uri.encode(entry.getKey())).append('=')
                        .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return query.toString();
    }

    public static Retrofit getRetrofit() {
        return core.payment.common.support.util.CommonUtils.getRetrofit();
    }

    public static Retrofit getApiClient() {
        return core.payment.common.support.util.CommonUtils.getApiClient();
    }

    /** Forgets the signed-in user's login (tokens and stored auth_info). */
    public static void clearLoginState() {
        core.payment.common.support.util.CommonUtils.clearLoginData();
    }

    /** Whether every permission of the list is granted (requestCode names the request it is for). */
    public static boolean hasPermissions(Activity activity, int requestCode, String[] permissions) {
        // The answer depends only on whether deniedPermissions returns an empty array.
        return core.payment.common.support.util.CommonUtils.deniedPermissions(activity, permissions).length == 0;
    }

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to handlePermissionsResult. With all granted
     * nothing is asked and callback.onAlreadyGranted() is called.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        String[] denied = core.payment.common.support.util.CommonUtils.deniedPermissions(activity, permissions);
        // With nothing denied, no dialog is shown and the activity gets no result for this
        // request, so onAlreadyGranted alone reports this case.
        if (denied.length == 0) {
            callback.onAlreadyGranted();
            return;
        }
        // Only the denied subset is requested, so the answer that comes back names only those
        // permissions, not the full list.
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onAllGranted(); some granted -> onGranted(those); none ->
     * onDeniedForever(those denied for good) if there are any, else onDenied(the denied ones).
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        // splitPermissionResult returns three arrays, read below as index 0 granted, 1 denied and
        // 2 denied for good.
        String[][] result = core.payment.common.support.util.CommonUtils
                .splitPermissionResult(activity, permissions, grantResults);
        // The order of the checks matters: any grant in a mixed answer goes to onGranted with the
        // granted names only. For example, granted {CAMERA} and denied {LOCATION} calls
        // onGranted(code, [CAMERA]).
        if (result[0].length > 0 && result[1].length == 0 && result[2].length == 0) {
            callback.onAllGranted();
        } else if (result[0].length > 0) {
            callback.onGranted(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onDeniedForever(requestCode, result[2]);
        } else {
            callback.onDenied(requestCode, result[1]);
        }
    }

    /** Remembers permissions the user denied for good. */
    public static void recordDeniedPermissions(String[] permissions) {
        core.payment.common.support.util.CommonUtils.markPermissionsDenied(permissions);
    }
}
