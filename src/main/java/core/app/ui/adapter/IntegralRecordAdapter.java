/*
 * Row adapter for points records; the caller assigns dataList and noMoreData, which rows() and
 * footer() return for RowAdapter to show.
 */
package core.app.ui.adapter;

import android.content.Context;

import core.common.base.model.IntegralRecord;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;

/**
 * 积分获得记录：来由、+积分、时间
 */
public class IntegralRecordAdapter extends RowAdapter<IntegralRecord> {

    public final Context context;
    public List<IntegralRecord> dataList;
    public boolean noMoreData;

    public IntegralRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<IntegralRecord> rows() {
        return dataList;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, IntegralRecord record, int position) {
        row.title.setText(record.title);
        row.text.setText("+" + record.points);
        // createdAt is multiplied by 1000 before formatTime, turning seconds into milliseconds,
        // and the product is then cast to long.
        row.info.setText(core.payment.common.support.util.CommonUtils.formatTime((long) (record.createdAt * 1000)));
    }
}
