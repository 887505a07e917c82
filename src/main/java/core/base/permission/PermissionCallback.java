/*
 * Callback interface; each permission request ends in exactly one of these methods.
 */
package core.base.permission;

/**
 * The answer to a permission request of core.base.common.android.util.CommonUtils: granted
 * already (nothing asked), granted when asked, granted in the settings, denied, or denied for good
 * ("don't ask again").
 */
public interface PermissionCallback {

    /**
     * Called synchronously when nothing needed asking.
     */
    void onPermissionsGranted();

    /**
     * permissions holds only the granted ones.
     */
    void onPermissionsGrantedAfterReq(int requestCode, String[] permissions);

    void onPermissionsGrantedAfterSetting();

    void onPermissionsDeniedAfterReq(int requestCode, String[] permissions);

    /**
     * permissions holds only the permanently denied ones.
     */
    void onPermissionsDeniedAfterReqNoLongerAsk(int requestCode, String[] permissions);
}
