/*
 * Runnable for the search screen, run once location permission is held. It starts locating with
 * the screen's listener, and SearchTextWatcher searches around activity.location when that holds a
 * fix with error code 0.
 */
package app.main.ui;

import com.zaltelin.ui.ReservationSearchActivity;

import app.core.location.LocationPermissionHelper;

/**
 * Location permission is there: locate for the reservation search.
 */
public class SearchLocationReadyCallback implements Runnable {

    public final ReservationSearchActivity activity;

    public SearchLocationReadyCallback(ReservationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationPermissionHelper.startLocation(activity, activity.locationListener);
    }
}
