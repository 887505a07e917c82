package com.base.permission;

/**
 * Outcome of a runtime permission request made through CommonUtils.requestPermissions /
 * handlePermissionsResult (com.base.support.util.common).
 */
public interface PermissionCallback {

    /** All permissions were already granted; nothing was asked. */
    void onPermissionsGranted();

    /** The user granted all requested permissions in the system dialog. */
    void onPermissionsGrantedAfterReq(int permReqCode, String[] perms);

    /** The system has no runtime permissions (before Android 6): everything is granted. */
    void onLessThanMarshmallow();

    /** Some permissions are denied for good ("don't ask again"): only the settings can grant them. */
    void onPermissionsDenied(int permReqCode, String[] perms);

    /** The user denied some of the requested permissions in the system dialog. */
    void onPermissionsDeniedAfterReq(int permReqCode, String[] perms);
}
