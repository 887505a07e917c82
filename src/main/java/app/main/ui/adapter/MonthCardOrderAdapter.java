/*
 * A RecyclerView adapter for bought month cards (BoughtService). Each row is inflated from
 * month_card_order_row, and OrderHolder looks up its four text views once, so binding only sets
 * text. MonthCardHelper formats the duration and the dates, and LocationHelper supplies the plate
 * color icon. The orders list is assigned from outside and may be null until then; the click
 * handler passes the whole record rather than a position.
 */
package app.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenex.biz_apollo.bo.BoughtService;
import com.zaltelin.R;

import common.app.ui.adapter.MonthCardHelper;
import core.parking.helper.LocationHelper;

import java.util.List;

/**
 * The in-road month cards bought in a city: card name and price, the car and the valid period. A
 * tap goes to onItemClickListener.
 */
public class MonthCardOrderAdapter extends RecyclerView.Adapter<MonthCardOrderAdapter.OrderHolder> {

    public interface OnItemClickListener {
        void onItemClick(BoughtService order);
    }

    public final Context context;
    /** The city the cards were bought in. */
    public final String cityCode;
    /**
     * Null shows no rows; after replacing the list, notify the adapter to redraw.
     */
    public List<BoughtService> orders;
    public OnItemClickListener onItemClickListener;

    public MonthCardOrderAdapter(Context context, String cityCode) {
        this.context = context;
        this.cityCode = cityCode;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.month_card_order_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        // Final so the click handler below captures this exact record, rather than reading orders
        // again by a position that may have moved.
        final BoughtService order = orders.get(position);
        // Renders as the service name followed by MonthCardHelper's duration text inside
        // full-width brackets.
        holder.serviceName.setText(order.getServiceName() + "（"
                + MonthCardHelper.formatDuration(order.getDuration(), order.getDurationUnit()) + "）");
        // The price is joined as getPrice returns it, with no formatting here.
        holder.price.setText("¥" + order.getPrice());
        holder.plate.setText(order.getPlateNumber());
        // The icon goes on the left; the zeros leave the top, right and bottom empty.
        holder.plate.setCompoundDrawablesWithIntrinsicBounds(LocationHelper.getPlateColorIcon(order.getPlateColor()), 0, 0, 0);
        // Both ends of the period go through MonthCardHelper.formatDate and are joined by " 至 ".
        holder.validPeriod.setText("有效期：" + MonthCardHelper.formatDate(order.getStartTime())
                + " 至 " + MonthCardHelper.formatDate(order.getEndTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(order);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Finds the views once per inflated row; later binds reuse these fields.
     */
    public static class OrderHolder extends RecyclerView.ViewHolder {

        public final TextView serviceName;
        public final TextView price;
        public final TextView plate;
        public final TextView validPeriod;

        public OrderHolder(View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.order_service_name);
            price = itemView.findViewById(R.id.order_price);
            plate = itemView.findViewById(R.id.order_plate);
            validPeriod = itemView.findViewById(R.id.order_valid_period);
        }
    }
}
