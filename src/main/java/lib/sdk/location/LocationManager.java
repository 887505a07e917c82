/*
 * Holds one eagerly created shared instance. LocationProvider writes each good fix into location,
 * which is volatile, so readers on other threads see the latest fix.
 */
package lib.sdk.location;

import com.amap.api.location.AMapLocation;

/**
 * The last location fix the app got. The location screens store each fix here; screens that only
 * need "where the user is" (e.g. the region code of a card binding) read it.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    /** The last fix, null before the first one. */
    public volatile AMapLocation location;

    public static LocationManager getInstance() {
        return INSTANCE;
    }
}
