/*
 * Click handler that finishes its activity whatever view was clicked, so one instance can serve
 * several buttons.
 */
package common.app.ui.apollo;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a list screen: leaves the screen.
 */
public class ListBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public ListBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
