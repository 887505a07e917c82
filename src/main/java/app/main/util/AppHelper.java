/*
 * Static helpers that forward to inherited AppUtils methods under other names, plus a gate for the
 * location permission. requestLocation and markPermissionDenied share the DENIED set, guarded by
 * the class lock that both synchronized methods hold. After the user refuses, the activity calls
 * markPermissionDenied with the same code, and later calls to requestLocation stay silent for that
 * code until the permission is found granted.
 */
package app.main.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashSet;
import java.util.Set;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;

/**
 * The names the reservation and scan screens call AppUtils' helpers by, with the location request
 * of the reservation screens.
 */
public class AppHelper extends AppUtils {

    /** Location request codes the user has refused: they are not asked again on each resume. */
    private static final Set<Integer> DENIED = new HashSet<>();

    /**
     * Fine and coarse location are asked for together, and the gate opens only when neither is
     * denied.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Reports a user event of the given name. */
    public static void logEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void hideProgress() {
        dismissProgress();
    }

    /**
     * With the location permission granted, ready runs at once; otherwise the permission is asked
     * for under requestCode (the answer comes to the activity's onRequestPermissionsResult), unless
     * the user refused it on this code before.
     */
    public static synchronized void requestLocation(Activity activity, int requestCode, Runnable ready) {
        // deniedPermissions returns the permissions not yet held, so an empty array means both are
        // granted. Granting also clears an earlier refusal, so a later loss of the permission is
        // asked for again.
        if (CommonUtils.deniedPermissions(activity, LOCATION).length == 0) {
            DENIED.remove(requestCode);
            ready.run();
        } else if (!DENIED.contains(requestCode)) {
            // ready is not kept here. After the user grants the permission, the activity has to
            // call requestLocation again for ready to run.
            ActivityCompat.requestPermissions(activity, LOCATION, requestCode);
        }
    }

    /**
     * Refusals are kept per request code, so a refusal on one code does not silence requests made
     * under another.
     */
    public static synchronized void markPermissionDenied(int requestCode) {
        DENIED.add(requestCode);
    }

    /** The message style of the app's dialogs. */
    public static void applyDialogTextStyle(Context context, TextView text) {
        applyTextStyle(context, text);
    }
}
