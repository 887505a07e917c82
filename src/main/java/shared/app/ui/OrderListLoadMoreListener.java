/*
 * Pull-up handler of the charging order list. It sets the activity's loadingMore flag and then
 * calls loadOrders, so the next page is requested with the flag already set.
 */
package shared.app.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.ChargingOrderListActivity;

/**
 * 上拉加载下一页充电订单，追加在列表后面
 */
public class OrderListLoadMoreListener implements OnLoadMoreListener {

    public final ChargingOrderListActivity activity;

    public OrderListLoadMoreListener(ChargingOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.loadingMore = true;
        activity.loadOrders();
    }
}
