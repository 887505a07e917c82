/*
 * RecyclerView adapter for the pay way rows. items and selectedIndex are set by the owner and read
 * on every bind, so a change needs a notify call to show. A row tap only reports the index and
 * item to listener; the check moves when the listener updates selectedIndex.
 */
package lib.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import java.util.List;

import lib.app.model.PayWayItem;
import shared.app.view.adapter.PayWayAdapter.PayWayHolder;

/**
 * The pay ways of the reservation, the selected one checked; a tap goes to listener.
 */
public class PayWayAdapter extends RecyclerView.Adapter<PayWayHolder> {

    public interface Listener {
        void onPayWaySelected(int index, PayWayItem item);
    }

    public final Context context;
    public List<PayWayItem> items;
    public int selectedIndex;
    public Listener listener;

    public PayWayAdapter(Context context, int selectedIndex) {
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public PayWayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayWayHolder(LayoutInflater.from(context).inflate(R.layout.pay_way_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PayWayHolder holder, final int position) {
        final PayWayItem item = items.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.name.setText(item.name);
        // One row is checked when selectedIndex is in range; an out-of-range value such as -1
        // leaves every row unchecked.
        holder.check.setChecked(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> listener.onPayWaySelected(position, item));
    }

    @Override
    public int getItemCount() {
        // Null items count as an empty list, so the adapter can be attached before the pay ways
        // are set.
        return items == null ? 0 : items.size();
    }
}
