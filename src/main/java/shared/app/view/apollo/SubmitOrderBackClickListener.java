/*
 * Back button of the pay card submit screen: it finishes that screen.
 */
package shared.app.view.apollo;

import android.view.View;

import com.zaltelin.ui.apollo.InRoadPayCardSubmitOrderActivity;

/**
 * Back on the pay card submit screen.
 */
public class SubmitOrderBackClickListener implements View.OnClickListener {

    public final InRoadPayCardSubmitOrderActivity activity;

    public SubmitOrderBackClickListener(InRoadPayCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
