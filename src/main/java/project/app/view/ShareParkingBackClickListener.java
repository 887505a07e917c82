/*
 * Click listener that only finishes the activity it was given.
 */
package project.app.view;

import android.app.Activity;
import android.view.View;

/** The title bar's back button: closes the shared-space list. */
public class ShareParkingBackClickListener implements View.OnClickListener {

    private final Activity activity;

    public ShareParkingBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ends the screen; any result the activity set earlier goes back to its caller.
        activity.finish();
    }
}
