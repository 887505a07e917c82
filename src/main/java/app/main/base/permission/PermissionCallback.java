package app.main.base.permission;

/**
 * Outcome of the reservation screens' location permission (app.common.support.util.CommonUtils
 * and AppHelper.requestLocation).
 */
public interface PermissionCallback {
    /** The user granted every requested permission. */
    void onGranted();
    /** Only part of the permissions was granted: these were. */
    void onPermissionsGranted(int requestCode, String[] priorityPermissions);
    /** Every permission was granted before; nothing was asked. */
    void onRequestGranted();
    /** The user denied these permissions; they may be asked again. */
    void onPermissionsDenied(int requestCode, String[] priorityPermissions);
    /** These permissions are denied with "don't ask again". */
    void onPermissionsRefused(int requestCode, String[] priorityPermissions);
}
