/*
 * Title back button of the parking records screen: it just finishes the given activity.
 */
package core.parking.ui;

import android.app.Activity;
import android.view.View;

/**
 * Title back of the parking records screen: closes it.
 */
public class RecordsBackClickListener implements View.OnClickListener {

    /**
     * The field is typed as a plain Activity, so any screen can use this listener.
     */
    public final Activity activity;

    public RecordsBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
