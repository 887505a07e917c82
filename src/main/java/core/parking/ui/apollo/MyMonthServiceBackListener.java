/*
 * Click handler that finishes the MyMonthServiceActivity it was given, keeping a final reference
 * to that activity for as long as the listener lives.
 */
package core.parking.ui.apollo;

import android.view.View;

import com.zaltelin.ui.apollo.MyMonthServiceActivity;

/**
 * Back on "my month services".
 */
public class MyMonthServiceBackListener implements View.OnClickListener {

    public final MyMonthServiceActivity activity;

    public MyMonthServiceBackListener(MyMonthServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
