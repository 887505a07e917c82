/*
 * Title back button of the prepaid order detail: it just finishes the given activity.
 */
package core.parking.ui;

import android.app.Activity;
import android.view.View;

/**
 * Title back of the prepaid order detail: closes it.
 */
public class PrepayBackClickListener implements View.OnClickListener {

    /**
     * The field is typed as a plain Activity, so any screen can use this listener.
     */
    public final Activity activity;

    public PrepayBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
