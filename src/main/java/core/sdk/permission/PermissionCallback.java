package core.sdk.permission;

/**
 * Outcome of a runtime permission request made through CommonUtils.requestPermissions /
 * handlePermissionsResult (core.sdk callers).
 */
public interface PermissionCallback {

    /** The user granted every requested permission. */
    void onPermissionGranted();

    /** The user denied these permissions; they may be asked again. */
    void onPermissionsDenied(int requestCode, String[] permissions);

    /** Only part of the permissions was granted: these were. */
    void onPermissionsGranted(int requestCode, String[] permissions);

    /** Every permission was granted before; nothing was asked. */
    void onAlreadyGranted();

    /** These permissions are denied with "don't ask again": only the settings can grant them. */
    void onPermissionsPermanentlyDenied(int requestCode, String[] permissions);
}
