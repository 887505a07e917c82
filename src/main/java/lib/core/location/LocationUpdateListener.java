package lib.core.location;

import com.amap.api.location.AMapLocation;

/**
 * Receives each location result while LocationProvider follows the position: a good fix
 * (error code 0) or the failure.
 */
public interface LocationUpdateListener {

    void onLocationChanged(AMapLocation location);
}
