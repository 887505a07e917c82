package lib.core.permission;

/**
 * Outcome of a runtime permission request made through CommonUtils.requestPermissions /
 * handlePermissionsResult (lib.core callers).
 */
public interface PermissionCallback {

    /** The user granted every requested permission. */
    void onAllGranted();

    /** Only part of the permissions was granted: these were. */
    void onGranted(int requestCode, String[] permissions);

    /** Every permission was granted before; nothing was asked. */
    void onAlreadyGranted();

    /** The user denied these permissions; they may be asked again. */
    void onDenied(int requestCode, String[] permissions);

    /** These permissions are denied with "don't ask again": only the settings can grant them. */
    void onDeniedForever(int requestCode, String[] permissions);
}
