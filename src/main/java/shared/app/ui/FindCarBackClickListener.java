/*
 * Click handler for the car-finding map's back button; it finishes whatever Activity it was built
 * with, so it is not tied to one screen type.
 */
package shared.app.ui;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the car-finding map: closes it.
 */
public class FindCarBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public FindCarBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
