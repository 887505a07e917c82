/*
 * Load-more listener: every pull-up calls orderRepository.loadOrders with the list activity and
 * true. No other state is touched here, so paging and ending the footer's loading state are up to
 * loadOrders.
 */
package app.parking.ui.apollo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.apollo.InRoadMonthCardOrderListActivity;

/** Pull-up on the order list: the next page. */
public class OrderRefreshListener implements OnLoadMoreListener {
    public final InRoadMonthCardOrderListActivity activity;

    public OrderRefreshListener(InRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.orderRepository.loadOrders(activity, true);
    }
}
