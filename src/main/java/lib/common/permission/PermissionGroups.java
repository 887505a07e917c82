package lib.common.permission;

import lib.core.permission.LocationPermissions;

/**
 * Groups of runtime permissions asked for together.
 */
public class PermissionGroups {

    /** Precise and approximate location (the same set as LocationPermissions.PERMISSIONS). */
    public static final String[] LOCATION = LocationPermissions.PERMISSIONS;
}
