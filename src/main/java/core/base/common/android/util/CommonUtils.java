/*
 * Adds two things to the payment module's common helpers: the passport's Retrofit and a two-step
 * runtime permission flow. requestPermissions asks only for what is still missing. The activity's
 * result then goes to handlePermissionsResult. That method sorts the answers and calls exactly one
 * PermissionCallback method. The same callback and requestCode should be used for both calls of
 * one request, since the code is only passed through to tell requests apart.
 */
package core.base.common.android.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import core.app.util.AppUtils;
import core.base.permission.PermissionCallback;

import retrofit2.Retrofit;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with the passport's Retrofit
 * and the permission requests answered through core.base.permission.PermissionCallback.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /** The passport lives on the app's server. */
    public static Retrofit getPassportRetrofit() {
        // The passport shares the app's Retrofit, so it shares its base URL and client setup.
        return AppUtils.getRetrofit();
    }

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult, which hands it to handlePermissionsResult. With all granted
     * nothing is asked and callback.onPermissionsGranted() is called.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        // Filtering first means already granted permissions are never asked again; if the list
        // comes back empty, the callback answers at once and no dialog shows.
        String[] denied = deniedPermissions(activity, permissions);
        if (denied.length == 0) {
            callback.onPermissionsGranted();
            return;
        }
        // The result arrives later in the activity's onRequestPermissionsResult, not here.
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    /**
     * Reports the answer: all granted -> onPermissionsGrantedAfterReq; else the ones denied for
     * good -> onPermissionsDeniedAfterReqNoLongerAsk, or the denied ones -> onPermissionsDeniedAfterReq.
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, PermissionCallback callback) {
        // The code reads result[0] as granted, result[1] as denied and result[2] as denied for
        // good.
        String[][] result = splitPermissionResult(activity, permissions, grantResults);
        if (result[1].length == 0 && result[2].length == 0) {
            callback.onPermissionsGrantedAfterReq(requestCode, result[0]);
        } else if (result[2].length > 0) {
            callback.onPermissionsDeniedAfterReqNoLongerAsk(requestCode, result[2]);
        } else {
            callback.onPermissionsDeniedAfterReq(requestCode, result[1]);
        }
    }
}
