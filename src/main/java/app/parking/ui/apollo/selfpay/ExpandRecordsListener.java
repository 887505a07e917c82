/*
 * Toggles the merged record list: VISIBLE becomes GONE, and anything else, including INVISIBLE,
 * becomes VISIBLE. The open or closed state is kept only in the view's visibility.
 */
package app.parking.ui.apollo.selfpay;

import android.view.View;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * "包含N条记录，点击可展开": shows or hides the merged records.
 */
public class ExpandRecordsListener implements View.OnClickListener {

    public final ParkingRecordsSubmitOrderActivity activity;
    public final String count;

    public ExpandRecordsListener(ParkingRecordsSubmitOrderActivity activity, String count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        boolean shown = activity.binding.recordList.getVisibility() == View.VISIBLE;
        activity.binding.recordList.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}
