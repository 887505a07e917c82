/*
 * Callback for location fixes; check each fix's error code before using its position.
 */
package shared.biz.location;

import com.amap.api.location.AMapLocation;

/**
 * Hears the location fixes a screen asked LocationProvider for. A failed fix comes with an error
 * code other than 0.
 */
public interface LocationChangeListener {

    void onLocationChanged(AMapLocation location);
}
