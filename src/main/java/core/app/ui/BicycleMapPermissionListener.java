/*
 * Runnable that reports an already granted location permission to the bike map screen's permission
 * callback.
 */
package core.app.ui;

import com.zaltelin.ui.SharedBicycleMapActivity;

/**
 * The location permission was granted before: the bike map locates at once.
 */
public class BicycleMapPermissionListener implements Runnable {

    public final SharedBicycleMapActivity activity;

    public BicycleMapPermissionListener(SharedBicycleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // permissionCallback is read when run, not at construction, so it must be set by then.
        activity.permissionCallback.onGranted();
    }
}
