/*
 * Extends LocationCallback, so one listener object can serve both LocationProvider's follow path
 * and its one-shot requestLocation.
 */
package lib.core.location;

import com.amap.api.location.AMapLocation;

/**
 * Receives each location result while LocationProvider follows the position: a good fix
 * (error code 0) or the failure. A one-shot LocationProvider.requestLocation takes it too.
 */
public interface LocationUpdateListener extends app.common.location.LocationCallback {

    void onLocationChanged(AMapLocation location);
}
