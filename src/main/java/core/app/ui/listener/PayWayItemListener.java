/*
 * Records a tapped payment method on the month card order screen. The activity keeps the position
 * and the item's type for the later order. The adapter gets the same index and redraws.
 */
package core.app.ui.listener;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardSubmitOrderActivity;

import core.app.pay.PayWayItem;
import shared.app.pay.PayWay;
import shared.app.view.adapter.PayWayAdapter;

/**
 * Selects the tapped pay way on the Apollo month card order screen.
 */
public class PayWayItemListener implements PayWayAdapter.OnItemClickListener {

    public final ApolloInRoadMonthCardSubmitOrderActivity activity;

    public PayWayItemListener(ApolloInRoadMonthCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, PayWay payWay) {
        activity.selectedIndex = position;
        activity.payType = ((PayWayItem) payWay).type;
        activity.payWayAdapter.selectedIndex = position;
        // A full redraw, so both the old and the new row change their selected look.
        activity.payWayAdapter.notifyDataSetChanged();
    }
}
