/*
 * Three answers carry the request code and permission names (onGrantedResult, onDenied,
 * onDeniedForever); onAlreadyGranted and onGranted carry neither.
 */
package project.app.core.permission;

/** Answers of a runtime permission request (see project.toolkit.permission.request.PermissionHelper). */
public interface PermissionCallback {
    void onAlreadyGranted();

    void onGrantedResult(int requestCode, String[] perms);

    void onDenied(int requestCode, String[] perms);

    void onGranted();

    void onDeniedForever(int requestCode, String[] perms);
}
