/*
 * Pay way selection: both a tap and the maintenance switch go through select, which keeps
 * selectedPayWayIndex, selectedPayWay and the adapter's selectedIndex in step.
 */
package app.parking.ui.apollo.selfpay;

import shared.app.pay.PayWay;
import shared.app.view.adapter.PayWayAdapter;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * A tapped pay way becomes the one paid with.
 */
public class PayWaySelectListener implements PayWayAdapter.OnItemClickListener {

    public final ParkingRecordsSubmitOrderActivity activity;

    public PayWaySelectListener(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, PayWay payWay) {
        select(activity, position);
    }

    /**
     * index has to lie within payWays. The whole adapter is redrawn, so both the previously
     * checked row and the new one update.
     */
    static void select(ParkingRecordsSubmitOrderActivity activity, int index) {
        activity.selectedPayWayIndex = index;
        activity.selectedPayWay = activity.payWays.get(index).type;
        activity.payWayAdapter.selectedIndex = index;
        activity.payWayAdapter.notifyDataSetChanged();
    }
}
