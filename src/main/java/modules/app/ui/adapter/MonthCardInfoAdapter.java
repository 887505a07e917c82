/*
 * Shows month-card services in a RecyclerView, with a radio mark on selectedPosition. A row click
 * only reports its position to itemClickListener, and the mark moves only when setSelectedPosition
 * is called. selectedPosition starts at 0, so the first card is marked until it is set.
 */
package modules.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.zaltelin.R;

import java.util.List;

import modules.format.text.number.PriceFormatter;

/** The month-card services of a parking, one of them selected; a click goes to itemClickListener. */
public class MonthCardInfoAdapter extends RecyclerView.Adapter<MonthCardInfoAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final List<MonthCardInfo> cards;
    public OnItemClickListener itemClickListener;
    public int selectedPosition;

    public MonthCardInfoAdapter(List<MonthCardInfo> cards) {
        this.cards = cards;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, because both the old and the new marked rows need redrawing.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.month_card_product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        MonthCardInfo card = cards.get(position);
        holder.name.setText(card.getServiceName());
        // The price is divided by 100 before formatting, so 2990 is shown as the formatted 29.9.
        holder.price.setText("¥" + PriceFormatter.format(card.getPrice() / 100.0));
        holder.check.setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null card list shows no rows.
        return cards == null ? 0 : cards.size();
    }

    /**
     * Holds the three looked-up views, so binding doesn't search the row each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final RadioButton check;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            price = view.findViewById(R.id.product_price);
            check = view.findViewById(R.id.product_check);
        }
    }
}
