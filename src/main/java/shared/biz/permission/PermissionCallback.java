package shared.biz.permission;

/**
 * Outcome of a runtime permission request made through CommonUtils.checkPermissions /
 * handlePermissionsResult (shared.biz callers).
 */
public interface PermissionCallback {

    /** The user granted every requested permission. */
    void onGranted();

    /** Only part of the permissions was granted; these were not. */
    void onPartiallyGranted(int requestCode, String[] deniedPermissions);

    /** Every permission was granted before; nothing was asked. */
    void onAlreadyGranted();

    /** These permissions are denied with "don't ask again": only the settings can grant them. */
    void onPermanentlyDenied(int requestCode, String[] permissions);

    /** The user denied these permissions; they may be asked again. */
    void onDenied(int requestCode, String[] permissions);
}
