/*
 * Click handler that finishes whatever Activity it is given; it holds a plain Activity, so any
 * page can use it.
 */
package core.parking.ui.listener;

import android.app.Activity;
import android.view.View;

/**
 * Back on the in-road pay card list.
 */
public class PayCardBackListener implements View.OnClickListener {

    public final Activity activity;

    public PayCardBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
