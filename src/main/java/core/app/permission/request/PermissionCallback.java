package core.app.permission.request;

/**
 * Outcome of the bike map's location permission (PermissionUtils.handlePermissionResult, and
 * ActivityUtils.requestLocationPermission when nothing had to be asked).
 */
public interface PermissionCallback {
    /** Granted before: nothing was asked. */
    void onGranted();
    /** The user denied these permissions; they may be asked again. */
    void onDenied(int requestCode, String[] permissions);
    /** Denied with "don't ask again". */
    void onDeniedForever(int requestCode, String[] permissions);
    /** Only part of the permissions was granted: these were. */
    void onResultGranted(int requestCode, String[] permissions);
    /** The user granted every requested permission. */
    void onAllGranted();
}
