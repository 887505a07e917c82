/*
 * Lists unpaid parking records for choosing, reading two parallel lists owned by the activity:
 * arrearRecords gives park and times, and discountItems at the same index gives amounts, selection
 * and disabled state. Ticking a box writes selected back into that DiscountItem and asks the
 * activity to recompute its totals, so the activity's lists hold every choice and the adapter
 * keeps no state of its own.
 */
package core.app.ui.apollo.selfpay.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.preferences.FeeDiscountItemLayout;

import core.common.data.model.ArrearageRecord;
import core.common.data.model.DiscountItem;

/**
 * The car's unpaid exits with their discounts (index-aligned): a box to choose each, the fee and
 * what is paid after the discount; a disabled one shows why and can't be chosen.
 */
public class ArrearageRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ParkingRecordsDiscountActivity activity;

    public ArrearageRecordAdapter(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Counts only indexes present in both lists, so a shorter list hides the trailing rows of
        // the other instead of failing in onBindViewHolder; e.g. 5 records and 3 discount items
        // show 3 rows.
        return Math.min(activity.arrearRecords.size(), activity.discountItems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.parking_record_list_item_discount, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrearageRecord record = activity.arrearRecords.get(position);
        final DiscountItem item = activity.discountItems.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.discount_park_name)).setText(record.parkName);
        ((TextView) view.findViewById(R.id.discount_time)).setText(item.disabled ? item.reason
                : DateFormat.format("MM-dd HH:mm", record.inTime * 1000) + " 至 " + DateFormat.format("MM-dd HH:mm", record.outTime * 1000));
        ((TextView) view.findViewById(R.id.discount_original)).setText(String.format("¥%.2f", item.getOriginalAmount()));
        ((TextView) view.findViewById(R.id.discount_actual)).setText(String.format("实付¥%.2f", item.getActualAmount()));
        // the record's online discount (fen) as a discount row; none: the row hides
        long discount = Math.round((item.getOriginalAmount() - item.getActualAmount()) * 100);
        ((FeeDiscountItemLayout) view.findViewById(R.id.discount_row)).showDiscount(discount > 0 ? item.recordId : null, String.valueOf(discount));
        CheckBox check = view.findViewById(R.id.discount_check);
        // The old listener is removed before setChecked because a recycled holder still carries
        // the previous row's listener, which would otherwise write this row's state into that
        // row's item and recompute totals.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.selected);
        // A disabled item keeps whatever selected value it has; only the user's taps are blocked.
        check.setEnabled(!item.disabled);
        check.setOnCheckedChangeListener((button, checked) -> {
            item.selected = checked;
            activity.updateTotalAmounts();
        });
    }
}
