/*
 * Holds the app-wide AMap location client and starts one-off location requests. The client is
 * created lazily by getInstance, once AppConfig has a context; until then getInstance returns the
 * instance with a null client. The startLocation call is static and passes through to
 * LocationPermissionHelper.
 */
package lib.common.location;

import com.amap.api.location.AMapLocationClient;

import core.sdk.auth.model.config.AppConfig;

/**
 * The app's location client, for the device's last known fix (null before the app has a context).
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public AMapLocationClient locationClient;

    /** Locates once; the listener gets the fix (or the failed one). */
    public static void startLocation(android.app.Activity activity, app.core.location.LocationListener listener) {
        // Permission handling and the fix both come from LocationPermissionHelper; this only
        // passes its arguments along.
        app.core.location.LocationPermissionHelper.startLocation(activity, listener);
    }

    public static LocationHelper getInstance() {
        // Creation is retried on each call until a context exists, and after that it never happens
        // again.
        if (INSTANCE.locationClient == null && AppConfig.getInstance().context != null) {
            INSTANCE.locationClient = new AMapLocationClient(AppConfig.getInstance().context);
        }
        return INSTANCE;
    }
}
