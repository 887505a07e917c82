/*
 * Back button listener that finishes the activity it holds, whatever view was clicked.
 */
package d.j.m;

import android.app.Activity;
import android.view.View;

/**
 * Title back of the offline order detail: closes it.
 */
public class OrderDetailBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public OrderDetailBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
