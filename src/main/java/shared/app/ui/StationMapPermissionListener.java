/*
 * Runnable for the case where location permission is already held. It calls the map activity's
 * permissionCallback.onPermissionSkipped directly, so the callback's skipped path runs in place of
 * a grant result.
 */
package shared.app.ui;

import com.zaltelin.ui.ChargingStationMapActivity;

/**
 * The location permission was granted before: the charging map locates at once.
 */
public class StationMapPermissionListener implements Runnable {

    public final ChargingStationMapActivity activity;

    public StationMapPermissionListener(ChargingStationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.permissionCallback.onPermissionSkipped();
    }
}
