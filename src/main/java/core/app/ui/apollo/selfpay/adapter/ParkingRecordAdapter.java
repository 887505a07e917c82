/*
 * Shows a car's ongoing parkings, each row with a hidden actions panel the user toggles by tapping
 * the row. Open or closed is remembered per record id, not per position, so it follows the record
 * when rows move. Taps on the three action buttons hand the row's record to itemListener.
 */
package core.app.ui.apollo.selfpay.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import core.app.ui.apollo.selfpay.ParkingRecordItemListener;
import core.service.api.model.ParkingRecord;

import java.util.HashMap;
import java.util.List;

/**
 * The car's current parkings: park, entry, fee so far; a tap opens a row's actions (has left,
 * question, pay), which stay open across a reload (previousItemStates).
 */
public class ParkingRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<ParkingRecord> records;
    /** Record id -> its actions are open. */
    public HashMap<String, Boolean> itemStates = new HashMap<>();
    /**
     * Fallback states read when itemStates has no entry for a record; this class only reads and
     * clears it, never writes it.
     */
    public HashMap<String, Boolean> previousItemStates = new HashMap<>();
    /** Another car is shown: the rows' states start afresh. */
    public boolean refreshing;
    /**
     * Must be set before any action button is tapped, since the click lambdas call it without a
     * null check.
     */
    public ParkingRecordItemListener itemListener;

    public ParkingRecordAdapter(Context context, List<ParkingRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.parking_record_info_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The reset happens lazily on the first bind after refreshing is set and empties both
        // maps, so every row of the new car starts closed.
        if (refreshing) {
            itemStates.clear();
            previousItemStates.clear();
            refreshing = false;
        }
        final ParkingRecord record = records.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.record_park_name)).setText(record.parkName + "（停车中）");
        ((TextView) view.findViewById(R.id.record_time)).setText("入场 " + DateFormat.format("yyyy-MM-dd HH:mm", (long) record.inTime * 1000));
        ((TextView) view.findViewById(R.id.record_fee)).setText("当前费用 ¥" + record.amount);
        // A toggled state in itemStates wins over previousItemStates; a record in neither map
        // gives null, which shows the panel closed.
        Boolean open = itemStates.containsKey(record.id) ? itemStates.get(record.id) : previousItemStates.get(record.id);
        final View actions = view.findViewById(R.id.record_actions);
        actions.setVisibility(Boolean.TRUE.equals(open) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            // The new state inverts what is shown now, read from the view rather than the maps, so
            // it matches the screen even when only previousItemStates opened the panel.
            boolean show = actions.getVisibility() != View.VISIBLE;
            itemStates.put(record.id, show);
            actions.setVisibility(show ? View.VISIBLE : View.GONE);
        });
        view.findViewById(R.id.record_exit).setOnClickListener(v -> itemListener.onExit(record));
        view.findViewById(R.id.record_question).setOnClickListener(v -> itemListener.onQuestion(record));
        view.findViewById(R.id.record_pay).setOnClickListener(v -> itemListener.onPay(record));
    }
}
