/*
 * Writes a tapped pay way into the pay screen's state: the index and channel on the activity, and
 * the same index on its adapter.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

import lib.app.model.PayWayItem;
import lib.app.ui.adapter.PayWayAdapter;

/**
 * A pay way was tapped: it becomes the reservation's pay channel and the checked row.
 */
public class PayWaySelectListener implements PayWayAdapter.Listener {

    public final ReservationOrderPayActivity activity;

    public PayWaySelectListener(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayWaySelected(int index, PayWayItem item) {
        activity.selectedPayWayIndex = index;
        activity.selectedPayChannel = item.channel;
        // The adapter draws the check from its own selectedIndex, so it must be set too;
        // notifyDataSetChanged then rebinds every row and the old check clears.
        activity.payWayAdapter.selectedIndex = index;
        activity.payWayAdapter.notifyDataSetChanged();
    }
}
