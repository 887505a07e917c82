package d.q.l;

/** The answer to a permission request of the map and parking screens. */
public interface PermissionCallback {

    /** Every permission asked for was granted. */
    void onGranted();

    /** The user refused before: the screen may explain why it asks. */
    void onPermissionsRationale(int requestCode, String[] permissions);

    /** Some of the permissions were granted: these. */
    void onPermissionsGranted(int requestCode, String[] permissions);

    /** Every permission was granted before; nothing was asked. */
    void onAlreadyGranted();

    /** The user refused these. */
    void onPermissionsDenied(int requestCode, String[] permissions);
}
