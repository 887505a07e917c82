/*
 * The error path paired with CarListConsumer: when the car list request itself fails, it shows the
 * error text as a toast and still calls loadOrders, so the screen always goes on to load its
 * orders.
 */
package app.main.ui.apollo;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 车辆列表加载失败：提示原因，仍然加载包月订单
 */
public class CarListErrorConsumer implements Consumer<Throwable> {

    public final ApolloInRoadMonthCardOrderListActivity activity;

    public CarListErrorConsumer(ApolloInRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
        activity.loadOrders();
    }
}
