/*
 * Handles a tap in the order list by opening the order detail screen for that order. The orderId
 * goes under the pay_order_id extra, so the detail screen has to read that same key.
 */
package app.parking.ui.apollo;

import android.content.Intent;

import com.zaltelin.ui.apollo.InRoadMonthCardOrderDetailActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardOrderListActivity;

import app.apollo.biz.model.CardOrder;
import app.parking.ui.adapter.OrderAdapter;

/** A tapped order opens its detail. */
public class OrderAdapterListener implements OrderAdapter.OnItemClickListener {
    public final InRoadMonthCardOrderListActivity activity;

    public OrderAdapterListener(InRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CardOrder order) {
        activity.startActivity(new Intent(activity, InRoadMonthCardOrderDetailActivity.class).putExtra("pay_order_id", order.orderId));
    }
}
