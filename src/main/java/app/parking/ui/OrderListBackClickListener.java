/*
 * Closes the hosting activity when the title back button is tapped.
 */
package app.parking.ui;

import android.app.Activity;
import android.view.View;

/**
 * Title back of my orders: closes the screen.
 */
public class OrderListBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public OrderListBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
