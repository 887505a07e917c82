/*
 * Runnable to run once location permission is held. It starts locating with the activity's own
 * listener, so fixes go wherever that listener sends them.
 */
package app.main.ui;

import com.zaltelin.ui.ReservationParkingActivity;

import app.core.location.LocationPermissionHelper;

/**
 * Location permission is there: locate for the reservation list.
 */
public class LocationReadyCallback implements Runnable {

    public final ReservationParkingActivity activity;

    public LocationReadyCallback(ReservationParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationPermissionHelper.startLocation(activity, activity.locationListener);
    }
}
