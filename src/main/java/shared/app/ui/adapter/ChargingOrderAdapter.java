/*
 * Binds charging orders to RowAdapter rows: dataList supplies the rows and noMore turns on the
 * footer. Each row shows the station, energy and amount to two decimals, and the end time. A tap
 * passes the whole order to ChargingOrderDetailActivity under order_detail.
 */
package shared.app.ui.adapter;

import android.app.Activity;
import android.content.Intent;

import com.zaltelin.ui.ChargingOrderDetailActivity;

import java.util.List;

import core.payment.common.support.util.CommonUtils;
import lib.client.ui.adapter.RowAdapter;
import shared.core.api.model.ChargingOrder;

/**
 * 充电订单列表：站点、电量与金额、结束时间；点一行打开订单详情
 */
public class ChargingOrderAdapter extends RowAdapter<ChargingOrder> {

    public final Activity activity;
    public List<ChargingOrder> dataList;
    public boolean noMore;

    public ChargingOrderAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ChargingOrder> rows() {
        return dataList;
    }

    @Override
    protected boolean footer() {
        return noMore;
    }

    @Override
    protected void bind(Row row, ChargingOrder order, int position) {
        row.title.setText(order.stationName);
        // Both numbers are rounded to two decimals; e.g. electricity 12.5 and totalAmount 8 give
        // "12.50度  ¥8.00".
        row.text.setText(String.format("%.2f度  ¥%.2f", order.electricity, order.totalAmount));
        // endTime is treated as seconds and multiplied by 1000 to give milliseconds; e.g. 1.5
        // becomes 1500.
        row.info.setText(CommonUtils.formatDateTime((long) (order.endTime * 1000)));
    }

    @Override
    protected void onRowClick(int position) {
        activity.startActivity(new Intent(activity, ChargingOrderDetailActivity.class).putExtra("order_detail", dataList.get(position)));
    }
}
