/*
 * RecyclerView adapter for the pay card amounts on sale. The owner reads and writes the public
 * selectedIndex and selectCallback. A tap only reports the position and the card, so the highlight
 * moves only after the owner updates selectedIndex and rebinds the rows.
 */
package core.parking.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenex.biz_apollo.bo.ParkingPayCard;
import com.zaltelin.R;

import common.format.core.number.NumberFormatter;

import java.util.List;

/**
 * The pay card amounts on sale, one selected: the amount and the gift. A tap goes to
 * selectCallback.
 */
public class PayCardAdapter extends RecyclerView.Adapter<PayCardAdapter.AmountHolder> {

    /**
     * Receives the tapped row's position at bind time and its card.
     */
    public interface SelectCallback {
        void onSelected(int position, ParkingPayCard payCard);
    }

    public List<ParkingPayCard> payCards;
    public int selectedIndex;
    public SelectCallback selectCallback;

    public PayCardAdapter(List<ParkingPayCard> payCards, int selectedIndex) {
        this.payCards = payCards;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public AmountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AmountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_card_amount_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AmountHolder holder, int position) {
        final ParkingPayCard payCard = payCards.get(position);
        // Copied into a final local for the anonymous listener; it is the position at bind time,
        // so rows must be rebound after inserts or removals for it to stay right.
        final int index = position;
        boolean selected = position == selectedIndex;
        // A selected row gets a blue background and white text; the others get white with dark
        // grey text. Both branches set every colour because holders are recycled.
        holder.itemView.setBackgroundColor(selected ? Color.parseColor("#1677FF") : Color.WHITE);
        int textColor = selected ? Color.WHITE : Color.parseColor("#333333");
        holder.amount.setTextColor(textColor);
        holder.gift.setTextColor(textColor);
        // Amounts are divided by 100, e.g. 5000 gives 50.0, before NumberFormatter.formatAmount.
        holder.amount.setText("¥" + NumberFormatter.formatAmount(payCard.getAmount() / 100D));
        // A gift of 0 or less removes the gift line from the layout entirely.
        if (payCard.getGiftAmount() > 0) {
            holder.gift.setVisibility(View.VISIBLE);
            holder.gift.setText("送¥" + NumberFormatter.formatAmount(payCard.getGiftAmount() / 100D));
        } else {
            holder.gift.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    selectCallback.onSelected(index, payCard);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return payCards == null ? 0 : payCards.size();
    }

    public static class AmountHolder extends RecyclerView.ViewHolder {

        public final TextView amount;
        public final TextView gift;

        public AmountHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.pay_card_amount);
            gift = itemView.findViewById(R.id.pay_card_gift);
        }
    }
}
