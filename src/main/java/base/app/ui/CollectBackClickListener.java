/*
 * Finishes the given activity on any click, without setting a result and without using the clicked
 * view.
 */
package base.app.ui;

import android.app.Activity;
import android.view.View;

/** The title's back button of the favourites: closes the screen. */
public class CollectBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public CollectBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
