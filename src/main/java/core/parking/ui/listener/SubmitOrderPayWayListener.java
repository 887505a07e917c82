/*
 * Pay way choice on the month card submit screen. The tapped row's index and payType are saved on
 * the activity, and the adapter's selectedIndex follows so that the same row is highlighted.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.InRoadMonthCardSubmitOrderActivity;

import shared.app.pay.PayWay;
import shared.app.view.adapter.PayWayAdapter;

/** The chosen pay way becomes the selected one. */
public class SubmitOrderPayWayListener implements PayWayAdapter.OnItemClickListener {
    public final InRoadMonthCardSubmitOrderActivity activity;

    public SubmitOrderPayWayListener(InRoadMonthCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, PayWay payWay) {
        activity.selectedIndex = position;
        activity.selectedPayType = payWay.payType;
        activity.payWayAdapter.selectedIndex = position;
        // Redraws every row so the previous highlight clears.
        activity.payWayAdapter.notifyDataSetChanged();
    }
}
