package shared.app.base.permission;

/**
 * Outcome of the charging map's location permission (HelperUtils.handlePermissionsResult, and
 * AppUtils.requestPermission when nothing had to be asked).
 */
public interface PermissionCallback {
    /** The user granted every requested permission. */
    void onPermissionGranted();
    /** Only part of the permissions was granted: these were. */
    void onPermissionsGranted(int requestCode, String[] permissions);
    /** Granted before: nothing was asked. */
    void onPermissionSkipped();
    /** The user denied these permissions; they may be asked again. */
    void onPermissionsDenied(int requestCode, String[] permissions);
    /** Denied with "don't ask again": only the settings can grant them. */
    void onPermissionsDeniedForever(int requestCode, String[] permissions);
}
