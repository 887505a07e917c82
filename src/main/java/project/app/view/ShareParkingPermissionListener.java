/*
 * Runnable run once location permission is granted; it starts locating with the activity's own
 * location listener.
 */
package project.app.view;

import com.zaltelin.ui.ShareParkingActivity;

import lib.common.location.LocationHelper;

/** Location permission granted: locate, the activity's listener loads the spaces around the fix. */
public class ShareParkingPermissionListener implements Runnable {

    private final ShareParkingActivity activity;

    public ShareParkingPermissionListener(ShareParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fix is delivered to activity.locationListener, not to this class.
        LocationHelper.startLocation(activity, activity.locationListener);
    }
}
