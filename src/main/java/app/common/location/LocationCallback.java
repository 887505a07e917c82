/*
 * Single-method callback for AMap location results, so it can be written as a lambda.
 */
package app.common.location;

import com.amap.api.location.AMapLocation;

/**
 * Receives the fix of a one-shot location request (LocationProvider.requestLocation).
 */
public interface LocationCallback {

    void onLocationChanged(AMapLocation location);
}
