/*
 * Click handler that finishes the activity it was given, closing that screen whenever the view it
 * is set on is tapped.
 */
package core.parking.ui;

import android.app.Activity;
import android.view.View;

/**
 * Title back of the reservation payment detail: closes it.
 */
public class ReservationBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public ReservationBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
