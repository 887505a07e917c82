/*
 * Selection handler of the pay way list: it stores the tapped way's position and payType on the
 * submit screen and moves the adapter's highlight.
 */
package shared.app.view.apollo;

import com.zaltelin.ui.apollo.InRoadPayCardSubmitOrderActivity;

import shared.app.pay.PayWay;
import shared.app.view.adapter.PayWayAdapter;

/**
 * Selects the tapped pay way on the pay card submit screen.
 */
public class PayWayItemClickListener implements PayWayAdapter.OnItemClickListener {

    public final InRoadPayCardSubmitOrderActivity activity;

    public PayWayItemClickListener(InRoadPayCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, PayWay payWay) {
        activity.selectedPayWay = position;
        // The position and the pay type are both kept; the type is read from the tapped PayWay
        // itself.
        activity.selectedPayType = payWay.payType;
        activity.payWayAdapter.selectedIndex = position;
        // A full redraw clears the previously highlighted row.
        activity.payWayAdapter.notifyDataSetChanged();
    }
}
