/*
 * Lists pay ways as rows with an icon, a name and a radio button, checking the row whose position
 * equals selectedIndex. A tap does not change selectedIndex here; it is only forwarded, so the
 * listener has to update selectedIndex and notify the adapter, as PayWaySelectListener does.
 * payWays starts null, which shows no rows.
 */
package shared.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import shared.app.pay.PayWay;

import java.util.List;

/**
 * The pay ways of a submit screen, one checked (selectedIndex). A tap goes to onItemClickListener.
 */
public class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.PayWayHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, PayWay payWay);
    }

    public final Context context;
    /**
     * May be null, and getItemCount then reports zero rows.
     */
    public List<? extends PayWay> payWays;
    /**
     * Only read while binding, so a change shows after the adapter is notified.
     */
    public int selectedIndex;
    public OnItemClickListener onItemClickListener;
    /** The same listener under the name the legacy month card submit screen sets. */
    public OnItemClickListener selectListener;
    /** The same listener under the name the Apollo month card submit screen sets. */
    public OnItemClickListener itemClickListener;
    /** The same listener under the name the self-pay screen sets. */
    public OnItemClickListener listener;
    /** The same listener under the name the parking month-card submit screen sets. */
    public OnItemClickListener onPayWaySelectListener;

    /**
     * payWays is not taken here and is set afterwards by the owner.
     */
    public PayWayAdapter(Context context, int selectedIndex) {
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public PayWayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row itself.
        return new PayWayHolder(LayoutInflater.from(context).inflate(R.layout.pay_way_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayWayHolder holder, int position) {
        final PayWay payWay = payWays.get(position);
        // index and payWay are captured at each bind, so a recycled holder's click reports the row
        // last bound to it.
        final int index = position;
        holder.icon.setImageDrawable(payWay.icon);
        holder.name.setText(payWay.name);
        // Every bind sets the check state, so a recycled row never keeps an old check.
        holder.check.setChecked(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the five listener fields is called in turn when set. The same object set
                // in two fields is therefore called twice per tap.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, payWay);
                }
                if (selectListener != null) {
                    selectListener.onItemClick(index, payWay);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, payWay);
                }
                if (listener != null) {
                    listener.onItemClick(index, payWay);
                }
                if (onPayWaySelectListener != null) {
                    onPayWaySelectListener.onItemClick(index, payWay);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payWays == null ? 0 : payWays.size();
    }

    public static class PayWayHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;
        public final RadioButton check;

        public PayWayHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            icon = itemView.findViewById(R.id.pay_way_icon);
            name = itemView.findViewById(R.id.pay_way_name);
            check = itemView.findViewById(R.id.pay_way_check);
        }
    }
}
