/*
 * Forwards location requests to LocationProvider, adapting LocationListener through a method
 * reference, and reads back the last fix.
 */
package app.core.location;

import android.app.Activity;

import lib.core.location.LocationProvider;

/**
 * Locates the device once for a screen whose location permission is granted (the fix is also kept
 * as the app's last location).
 */
public class LocationPermissionHelper {

    public static void startLocation(Activity activity, LocationListener listener) {
        LocationProvider.requestLocation(activity, listener::onLocationChanged);
    }

    /**
     * Does the same as startLocation and asks for no permission itself, so the caller must already
     * hold the location permission.
     */
    public static void requestLocation(Activity activity, LocationListener listener) {
        startLocation(activity, listener);
    }

    public static com.amap.api.location.AMapLocation getLastLocation() {
        return LocationProvider.getLastLocation();
    }
}
