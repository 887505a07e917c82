/*
 * Binds a list of month card products to rows showing name, formatted price and a radio button
 * checked at selectedIndex. The adapter never changes the selection itself: a tap on an unchecked
 * row only reports its position to onItemChangeListener, and the owner must update selectedIndex
 * and refresh the rows for the check to move. A null monthCards shows no rows.
 */
package common.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.zaltelin.R;

import java.util.List;

/**
 * The in-road month card products of a parking, one of them selected. A tap on another product
 * goes to onItemChangeListener.
 */
public class MonthCardCategoryAdapter extends RecyclerView.Adapter<MonthCardCategoryAdapter.ProductHolder> {

    public interface OnItemChangeListener {
        void onItemChanged(int position);
    }

    public final Context context;
    public List<MonthCardInfo> monthCards;
    /**
     * Index into monthCards of the checked row; a value out of range leaves every row unchecked.
     */
    public int selectedIndex;
    public OnItemChangeListener onItemChangeListener;

    public MonthCardCategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.month_card_product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        MonthCardInfo card = monthCards.get(position);
        // The bound position is kept for the click and compared with selectedIndex at tap time, so
        // a tap on the row already checked does nothing.
        final int index = position;
        holder.name.setText(card.getProductName());
        holder.price.setText(MonthCardHelper.formatPrice(card.getPrice()));
        // Set on every bind because holders are reused; otherwise a recycled row could keep
        // another row's check.
        holder.check.setChecked(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChangeListener != null && index != selectedIndex) {
                    onItemChangeListener.onItemChanged(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return monthCards == null ? 0 : monthCards.size();
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView price;
        public final RadioButton check;

        public ProductHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.product_name);
            price = itemView.findViewById(R.id.product_price);
            check = itemView.findViewById(R.id.product_check);
        }
    }
}
