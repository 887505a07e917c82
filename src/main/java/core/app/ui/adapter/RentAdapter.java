/*
 * Supplies RowAdapter with dataList as its rows and noMoreData as its footer flag, and fills each
 * row's title, text and info from one RentOrder.
 */
package core.app.ui.adapter;

import android.content.Context;

import java.util.List;

import app.parking.util.AppUtil;
import core.common.data.model.RentOrder;
import core.payment.common.support.util.CommonUtils;
import lib.client.ui.adapter.RowAdapter;

/**
 * 租用记录：企业与车型、车号与费用、起止时间
 */
public class RentAdapter extends RowAdapter<RentOrder> {

    public final Context context;
    public List<RentOrder> dataList;
    public boolean noMoreData;

    public RentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<RentOrder> rows() {
        return dataList;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, RentOrder order, int position) {
        // Type 2 is labelled 助力车; any other type falls back to 单车.
        row.title.setText(AppUtil.getCompanyName(order.company) + (order.type == 2 ? "助力车" : "单车"));
        // The amount prints with two decimals, so 3.5 shows as ¥3.50.
        row.text.setText(String.format("车号 %s  ¥%.2f", order.bicycleNo, order.amount));
        // Start and end times are scaled by 1000 and cast to long, which drops any fraction of a
        // millisecond.
        row.info.setText(CommonUtils.formatDateTime((long) (order.startTime * 1000)) + " - "
                + CommonUtils.formatDateTime((long) (order.endTime * 1000)));
    }
}
