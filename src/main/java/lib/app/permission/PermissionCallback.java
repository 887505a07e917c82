package lib.app.permission;

/**
 * The answer to a location permission request of the search screens (CommonUtils.requestPermissions /
 * onPermissionResult).
 */
public interface PermissionCallback {

    /** The user refused before: the screen may explain why it asks. */
    void onShowRationale(int requestCode, String[] permissions);

    /** Every permission was granted before; nothing was asked. */
    void onGranted();

    /** These permissions are denied with "don't ask again": only the settings can grant them. */
    void onPermissionDeniedPermanently(int requestCode, String[] permanentDeniedPermissions);

    /** Only part of the permissions was granted: these were. */
    void onGranted(int requestCode, String[] grantPermissions);

    /** The user granted every requested permission. */
    void onAllGranted();
}
