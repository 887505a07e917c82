package core.common.permission;

/**
 * Outcome of a runtime permission request made through CommonUtils.requestPermissions /
 * handlePermissionsResult (core.common callers).
 */
public interface PermissionCallback {

    /** Every permission was granted before; nothing was asked. */
    void onPermissionGranted();

    /** The user denied these permissions; they may be asked again. */
    void onPermissionsDenied(int requestCode, String[] permissions);

    /** These permissions are denied with "don't ask again": only the settings can grant them. */
    void onPermissionsNeverAsk(int requestCode, String[] permissions);

    /** The user granted every requested permission. */
    void onAllPermissionsGranted();

    /** Only part of the permissions was granted: these were. */
    void onPermissionsGranted(int requestCode, String[] permissions);
}
