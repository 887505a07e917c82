/*
 * Adds tap handling to the pay card amount grid of the parent adapter and leaves row binding to
 * the parent.
 */
package shared.app.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.rallenex.biz_apollo.bo.ParkingPayCard;

import java.util.List;

/**
 * The amount grid of the Shenyang pay card purchase: a tap on an amount goes to onItemClickListener.
 */
public class PayCardAdapter extends core.parking.ui.adapter.PayCardAdapter {

    public SelectCallback onItemClickListener;

    public PayCardAdapter(List<ParkingPayCard> payCards, int selectedIndex) {
        super(payCards, selectedIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull AmountHolder holder, int position) {
        // The parent binds the row first; then the listener is set on the whole row.
        super.onBindViewHolder(holder, position);
        final int index = position;
        final ParkingPayCard payCard = payCards.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so it can be set after binding. While it is null,
                // taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onSelected(index, payCard);
                }
            }
        });
    }
}
