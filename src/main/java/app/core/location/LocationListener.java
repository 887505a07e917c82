/*
 * Callback type that the reservation screens pass to LocationPermissionHelper to receive one
 * location fix.
 */
package app.core.location;

import com.amap.api.location.AMapLocation;

/**
 * Gets a location fix (or the failed one, with its error code).
 */
public interface LocationListener {
    void onLocationChanged(AMapLocation location);
}
