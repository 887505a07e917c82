/*
 * Back button listener that finishes the held activity, whatever view was clicked.
 */
package d.j.m;

import android.app.Activity;
import android.view.View;

/** The parking detail's back button: closes the screen. */
public class ParkDetailBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public ParkDetailBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
