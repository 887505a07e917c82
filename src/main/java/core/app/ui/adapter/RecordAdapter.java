/*
 * Shows a pay card's consume records in a RecyclerView, one inflated layout_consume_record_item
 * per ConsumeRecord. The screen assigns records directly and must notify the adapter itself; a
 * null list counts as empty. Binding sets the park name, pay time and amount, and wires a tap that
 * opens ConsumeRecordDetailActivity with the record's id.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.ConsumeRecordDetailActivity;

import common.format.core.number.NumberFormatter;
import core.biz.apollo.model.ConsumeRecord;
import core.service.common.base.util.CommonUtils;

import java.util.List;

/**
 * The consume records of a pay card: parking, pay time and amount of each; a tap opens the
 * record's detail.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<ConsumeRecord> records;
    /** Set by the screen when the shown list is followed by further pages it appends. */
    public boolean appending;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_consume_record_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConsumeRecord record = records.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_park_name)).setText(record.park_name);
        ((TextView) view.findViewById(R.id.tv_pay_time)).setText(CommonUtils.formatDateTime(record.pay_time * 1000));
        ((TextView) view.findViewById(R.id.tv_amount)).setText("-¥" + NumberFormatter.formatAmount(record.amount / 100.0));
        // The listener is replaced on every bind, so a recycled row always opens the record now at
        // its position; record is final so the anonymous class can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ConsumeRecordDetailActivity.class).putExtra("recordID", record.record_id));
            }
        });
    }
}
