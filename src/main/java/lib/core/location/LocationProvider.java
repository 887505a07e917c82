/*
 * Gets device positions from the AMap location client in two ways. Following uses one static
 * client, made on the first start and kept until stopLocation destroys it. Its single registered
 * listener forwards each result to whatever followListener holds, so a new start only swaps the
 * target and restarts the client. A one-shot request builds its own client and destroys it on the
 * first result. Both paths pass results through keep, which stores only error-free fixes in the
 * LocationManager singleton that getLastLocation reads.
 */
package lib.core.location;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import app.common.location.LocationCallback;
import lib.sdk.location.LocationManager;

/**
 * The app's access to the device location. startLocation follows the position (one listener at a
 * time, replaced by the next start) until stopLocation; requestLocation gives one fix. Every
 * successful fix is kept as the app's last location (lib.sdk.location.LocationManager).
 */
public class LocationProvider {

    /**
     * Shared follow client. It is null until the first follow and null again after stopLocation,
     * and every start in between reuses it.
     */
    private static AMapLocationClient followClient;

    /**
     * Current target of follow results. The client's own listener reads this on each result, so
     * replacing it redirects results without registering a new listener.
     */
    private static AMapLocationListener followListener;

    public static void startLocation(Context context, final LocationUpdateListener listener) {
        follow(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.onLocationChanged(location);
            }
        });
    }

    public static void startLocation(Activity activity, final shared.biz.location.LocationChangeListener listener) {
        follow(activity, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.onLocationChanged(location);
            }
        });
    }

    /** Follows the position for the listener (as startLocation). */
    public static void startFollowLocation(Activity activity, shared.biz.location.LocationChangeListener listener) {
        startLocation(activity, listener);
    }

    /** Gets one fix (or the failure) for the listener, then stops. */
    public static void startOnceLocation(Activity activity, final shared.biz.location.LocationChangeListener listener) {
        requestLocation(activity, new LocationCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.onLocationChanged(location);
            }
        });
    }

    /** Stops following the position. */
    public static synchronized void stopLocation() {
        if (followClient != null) {
            followClient.onDestroy();
            followClient = null;
            followListener = null;
        }
    }

    /** Gets one fix (or the failure) for the callback, then stops. */
    public static void requestLocation(Activity activity, final LocationCallback callback) {
        // A fresh client per request, separate from the follow client, so stopLocation never ends
        // it.
        final AMapLocationClient client = new AMapLocationClient(activity);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Destroyed before delivery so only the first result is handled. Failures reach
                // the callback too, but keep ignores them.
                client.onDestroy();
                keep(location);
                callback.onLocationChanged(location);
            }
        });
        client.startLocation();
    }

    /** Stops following the position (as stopLocation). */
    public static void stop() {
        stopLocation();
    }

    /** The last successful fix of the app, null before the first one. */
    public static AMapLocation getLastLocation() {
        return LocationManager.getInstance().location;
    }

    /**
     * Synchronized together with stopLocation, so creating, retargeting and destroying the shared
     * client never interleave on the two static fields.
     */
    private static synchronized void follow(Context context, final AMapLocationListener target) {
        if (followClient == null) {
            followClient = new AMapLocationClient(context);
            followClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    keep(location);
                    // Copied to a local so the value that is checked is the same one that is
                    // called, even if the field is cleared in between.
                    AMapLocationListener current = followListener;
                    if (current != null) {
                        current.onLocationChanged(location);
                    }
                }
            });
        }
        followListener = target;
        // Called on every follow, also while the client already runs, so a second start with a new
        // target restarts the same client instead of adding one.
        followClient.startLocation();
    }

    private static void keep(AMapLocation location) {
        // Error code 0 marks a good fix. A failure leaves the earlier fix stored, so after one
        // success and then a failed result, getLastLocation still returns the success.
        if (location.getErrorCode() == 0) {
            LocationManager.getInstance().location = location;
        }
    }
}
