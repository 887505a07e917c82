/*
 * Copies a refund list into RefundRecord rows once, in the constructor, and shows each row with
 * two texts: the label gets the refund time and the value gets the amount and state name. The
 * adapter keeps its own copy, so later changes to the list passed in are not seen, and
 * getItemCount counts that copy.
 */
package app.parking.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltelin.R;

import core.common.api.model.RefundRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The refunds of a paid order: time on the left, amount and state on the right. The list comes
 * as the server sent it (JSON objects) and is read into RefundRecord rows here.
 */
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.RefundHolder> {

    public final Context context;
    public final List<RefundRecord> refunds = new ArrayList<>();

    /**
     * A RefundRecord item is kept as it is. Any other non-null item is written to a JSON tree and
     * read back as RefundRecord, so its fields match by their JSON names. Null items are dropped,
     * so there can be fewer rows than input items.
     */
    public RefundAdapter(Context context, List<?> refunds) {
        this.context = context;
        Gson gson = new Gson();
        for (Object refund : refunds) {
            if (refund instanceof RefundRecord) {
                this.refunds.add((RefundRecord) refund);
            } else if (refund != null) {
                this.refunds.add(gson.fromJson(gson.toJsonTree(refund), RefundRecord.class));
            }
        }
    }

    @Override
    public RefundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_row, parent, false);
        return new RefundHolder(view);
    }

    @Override
    public void onBindViewHolder(RefundHolder holder, int position) {
        RefundRecord refund = refunds.get(position);
        // refundTime is taken as seconds: times 1000 gives the milliseconds DateFormat expects,
        // e.g. 1700000000 becomes 1700000000000.
        holder.label.setText("退款 " + DateFormat.format("yyyy-MM-dd HH:mm", (long) (refund.refundTime * 1000)));
        // A null amount shows as 0.00. An unknown status adds an empty state name, which leaves a
        // trailing space after the amount.
        holder.value.setText("¥" + (refund.amount == null ? "0.00" : refund.amount) + " " + stateName(refund.status));
    }

    @Override
    public int getItemCount() {
        return refunds.size();
    }

    /**
     * Maps status 1, 2 and 3 to in progress, refunded and failed. Any other value gives an empty
     * string, never null.
     */
    private static String stateName(int status) {
        switch (status) {
            case 1:
                return "退款中";
            case 2:
                return "已退款";
            case 3:
                return "退款失败";
            default:
                return "";
        }
    }

    /** One refund row. */
    public static class RefundHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final TextView value;

        public RefundHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.row_label);
            value = itemView.findViewById(R.id.row_value);
        }
    }
}
