/*
 * RecyclerView adapter that reads the category list straight from the activity; the activity owns
 * the selection and sets a listener for row taps.
 */
package core.app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.InRoadMonthCardCategoryActivity;

import core.biz.apollo.model.MonthCardCategory;
import modules.format.text.number.PriceFormatter;

/**
 * The category screen's categories (name, monthly price); the selected row is highlighted.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The row count and the rows come from activity.categories on every call, so the activity must
     * notify the adapter after changing that list.
     */
    public final InRoadMonthCardCategoryActivity activity;
    /**
     * Starts at 0, so the first row is highlighted until this changes; changing it needs a notify
     * call before the rows repaint.
     */
    public int selectedIndex;
    public OnItemClickListener itemClickListener;

    public CategoryAdapter(InRoadMonthCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.month_card_category_item_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The price is divided by 100 before PriceFormatter, then framed as "¥…/月".
        MonthCardCategory category = activity.categories.get(position);
        ((TextView) holder.itemView.findViewById(R.id.card_name)).setText(category.name);
        ((TextView) holder.itemView.findViewById(R.id.card_price)).setText("¥" + PriceFormatter.format(category.price / 100.0) + "/月");
        // Both colours are set on every bind because holders are recycled; otherwise a reused row
        // could keep the highlight.
        holder.itemView.setBackgroundColor(position == selectedIndex ? Color.parseColor("#D6E8FF") : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time; when no listener is set, the tap
                    // does nothing.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.categories.size();
    }
}
