/*
 * RecyclerView adapter with two view types: record rows inflated from item_arrearage_fee, and an
 * end row built in code. The owner fills records, sets isLastPage and then notifies the adapter.
 * The end row is added only when both hold, and a tap on a record opens
 * ParkingRecordDetailActivity with that record's id.
 */
package core.parking.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import core.service.api.model.ParkingRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The parking records of a car: park, time and fee of each; after the last page a closing
 * "没有更多了" row.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RECORD = 0;
    private static final int TYPE_END = 1;

    public final Context context;
    public List<ParkingRecord> records = new ArrayList<>();
    public boolean isLastPage;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the records is the end row; e.g. with 3 records, position 3 is
        // TYPE_END.
        return position < records.size() ? TYPE_RECORD : TYPE_END;
    }

    @Override
    public int getItemCount() {
        int count = records == null ? 0 : records.size();
        // The end row appears only when isLastPage is set and there is at least one record, so an
        // empty list shows nothing: 3 records give 4 items, and 0 records give 0.
        return isLastPage && count > 0 ? count + 1 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            TextView end = new TextView(context);
            end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            end.setGravity(Gravity.CENTER);
            end.setPadding(0, 24, 0, 24);
            end.setText("没有更多了");
            return new RecyclerView.ViewHolder(end) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_arrearage_fee, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The end row's text is fixed when it is created, so binding it does nothing.
        if (getItemViewType(position) != TYPE_RECORD) {
            return;
        }
        ParkingRecord record = records.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.item_park_name)).setText(record.parkName == null ? "" : record.parkName);
        // An outTime of 0 or less means the car is still parked, so 停车中 is shown in place of the
        // end time.
        String outTime = record.outTime > 0 ? formatTime(record.outTime) : "停车中";
        ((TextView) view.findViewById(R.id.item_park_time)).setText(formatTime(record.inTime) + " 至 " + outTime);
        ((TextView) view.findViewById(R.id.item_amount)).setText("¥" + (record.amount == null ? "0.00" : record.amount));
        view.setOnClickListener(v -> context.startActivity(new android.content.Intent(context,
                com.zaltelin.ui.ParkingRecordDetailActivity.class).putExtra("parking_record_id", record.id)));
    }

    /**
     * Seconds become milliseconds; the long cast drops anything below a millisecond.
     */
    private static String formatTime(double seconds) {
        return DateFormat.format("yyyy-MM-dd HH:mm", (long) (seconds * 1000)).toString();
    }
}
