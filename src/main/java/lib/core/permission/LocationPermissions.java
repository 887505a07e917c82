package lib.core.permission;

import android.Manifest;

/**
 * The runtime permissions the app asks for: location (the map, nearby parking, the JS bridge's
 * position) and the camera (identity and licence photos).
 */
public class LocationPermissions {

    /** Precise and approximate location. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** The location permissions the boot screen asks for. */
    public static final String[] LOCATION_PERMISSIONS = PERMISSIONS;

    /** The location permissions the month card screens ask for. */
    public static final String[] LOCATION = PERMISSIONS;

    /** Taking photos of identity cards and licences. */
    public static final String[] CAMERA = {
            Manifest.permission.CAMERA
    };
}
