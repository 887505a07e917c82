package lib.kit.permission;

/**
 * The answer to a permission request of a map screen (lib.kit.common.core.util.CommonUtils).
 */
public interface PermissionCallback {

    /** All asked permissions were granted now. */
    void onGranted();

    /** Some were granted; the denied ones. */
    void onPartialGranted(int requestCode, String[] deniedPermissions);

    /** Nothing had to be asked. */
    void onAlreadyGranted();

    /** None was granted; the denied ones. */
    void onDenied(int requestCode, String[] deniedPermissions);

    /** None was granted and some were denied for good. */
    void onNeverAskAgain(int requestCode, String[] permissions);
}
