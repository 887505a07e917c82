/*
 * Supplies credit records to RowAdapter, which asks rows() for the list, footer() for whether to
 * show the no-more footer, and bind() for each row.
 */
package lib.app.ui.adapter;

import android.content.Context;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;
import lib.core.data.model.CreditRecord;

/**
 * 信用分明细：原因、变动（+/-）、变动后的分数和时间
 */
public class CreditListAdapter extends RowAdapter<CreditRecord> {

    public final Context context;
    public List<CreditRecord> data;
    public boolean noMoreData;

    public CreditListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<CreditRecord> rows() {
        return data;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, CreditRecord record, int position) {
        // A plus sign is added only for positive scores; negatives print their own minus. For
        // example, title "签到" with score 5 gives "签到  +5".
        row.title.setText(record.title + "  " + (record.score > 0 ? "+" : "") + record.score);
        row.text.setText("信用分 " + record.balance);
        // createdAt is in seconds and is scaled to milliseconds for formatTime; for example, 1.5
        // becomes 1500.
        row.info.setText(core.payment.common.support.util.CommonUtils.formatTime((long) (record.createdAt * 1000)));
    }
}
