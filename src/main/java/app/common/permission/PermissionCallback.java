package app.common.permission;

/**
 * Outcome of a runtime permission request made through
 * app.common.core.base.util.CommonUtils.requestPermissions / handlePermissionsResult.
 */
public interface PermissionCallback {

    /** The user granted every requested permission. */
    void onGranted();

    /** The user denied some permissions; they may be asked again. */
    void onDenied(int requestCode, String[] deniedPermissions);

    /** Some permissions are denied with "don't ask again": only the settings can grant them. */
    void onNeverAskAgain(int requestCode, String[] errorPermissions);

    /** Only part of the permissions was granted; deniedPermissions were not. */
    void onPartiallyGranted(int requestCode, String[] deniedPermissions);

    /** Every permission was granted before; nothing was asked. */
    void onAlreadyGranted();
}
