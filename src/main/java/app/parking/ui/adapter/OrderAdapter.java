/*
 * Binds the activity's orders list into RecyclerView rows showing card name and count, price,
 * plate and validity. A tap on a row goes to itemListener. The adapter holds no list of its own,
 * so the activity's orders must be in place before binding and must match what was last reported.
 */
package app.parking.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.InRoadMonthCardOrderListActivity;

import app.apollo.biz.model.CardOrder;
import modules.format.text.number.PriceFormatter;

/**
 * The legacy month card orders: card, amount, plate and validity (paid or waiting for payment).
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CardOrder order);
    }

    public final InRoadMonthCardOrderListActivity activity;
    /**
     * Optional; taps are ignored while it is null.
     */
    public OnItemClickListener itemListener;

    public OrderAdapter(InRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A plain anonymous ViewHolder is enough because every view is looked up again on each
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.month_card_order_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both the row data and getItemCount read activity.orders, so the list is shared with the
        // activity.
        final CardOrder order = activity.orders.get(position);
        // The amount is divided by 100.0 for display, so 3000 shows as ¥30.00 or however
        // PriceFormatter renders 30.0. An unpaid order shows "待支付" instead of its dates.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.order_service_name)).setText(order.cardName + " ×" + order.count);
        ((TextView) v.findViewById(R.id.order_price)).setText("¥" + PriceFormatter.formatAmount(order.amount / 100.0));
        ((TextView) v.findViewById(R.id.order_plate)).setText(order.carId);
        ((TextView) v.findViewById(R.id.order_valid_period)).setText(order.paid ? order.effectDate + " 至 " + order.expireDate : "待支付");
        // A new listener is set on every bind, so a recycled row always reports the order now
        // bound to it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(order);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so the activity must call the notify methods after changing
        // orders.
        return activity.orders.size();
    }
}
