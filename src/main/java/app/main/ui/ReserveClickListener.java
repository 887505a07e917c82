/*
 * Reuses the list's item-click listener for the selected parking, so reserving from the card
 * follows the same path as tapping that parking in the list. Without a selection nothing happens.
 */
package app.main.ui;

import android.view.View;

import com.zaltelin.ui.ReservationParkingActivity;

/**
 * "预约" on the selected-parking card: orders a reservation there (login first when logged out).
 */
public class ReserveClickListener implements View.OnClickListener {

    public final ReservationParkingActivity activity;

    public ReserveClickListener(ReservationParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedParking != null) {
            activity.itemClickListener.onItemClick(activity.selectedParking);
        }
    }
}
