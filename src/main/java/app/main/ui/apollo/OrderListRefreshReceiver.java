/*
 * A broadcast receiver that restarts the activity's order list: clearing pageToken and
 * isRefreshing before loadOrders makes that load start from the first page and replace the rows
 * instead of appending to them.
 */
package app.main.ui.apollo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;

/**
 * A month card was bought or changed (ACTION_MONTH_CARD_CHANGED): the list loads again from its
 * first page.
 */
public class OrderListRefreshReceiver extends BroadcastReceiver {

    public final ApolloInRoadMonthCardOrderListActivity activity;

    public OrderListRefreshReceiver(ApolloInRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.pageToken = null;
        activity.isRefreshing = false;
        activity.loadOrders();
    }
}
