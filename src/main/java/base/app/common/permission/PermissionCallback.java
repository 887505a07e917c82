package base.app.common.permission;

/**
 * Outcome of a runtime permission request made through
 * base.support.permission.request.PermissionHelper (the scan screen's camera).
 */
public interface PermissionCallback {
    /** The user granted every requested permission. */
    void onGranted();
    /** Only part of the permissions was granted: these were. */
    void onPermissionsGranted(int requestCode, String[] perms);
    /** Every permission was granted before; nothing was asked. */
    void onAlreadyGranted();
    /** The user denied these permissions; they may be asked again. */
    void onPermissionsDenied(int requestCode, String[] perms);
    /** These permissions are denied with "don't ask again": only the settings can grant them. */
    void onPermissionsPermanentlyDenied(int requestCode, String[] perms);
}
