/*
 * RecyclerView adapter for menu cards inflated from home_menu_list_item. items starts as an empty
 * list and is public, so the owner fills or replaces it and then notifies. onItemClickListener is
 * optional, and taps are dropped while it is null.
 */
package internal.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import internal.core.data.model.NavigatorMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The home menu as a list of cards (title and description); a tap goes to onItemClickListener
 * with the row's position.
 */
public class HomeMenuListAdapter extends RecyclerView.Adapter<HomeMenuListAdapter.Holder> {

    /** A row's views. */
    public static class Holder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView description;

        public Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            title = itemView.findViewById(R.id.menu_title);
            description = itemView.findViewById(R.id.menu_description);
        }
    }

    public final Context context;
    public List<NavigatorMenu> items = new ArrayList<>();
    public OnMenuItemClickListener onItemClickListener;

    public HomeMenuListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_menu_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        NavigatorMenu item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // A new click listener is set on each bind and replaces the one a recycled row had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so rows
                    // that moved after binding still report the right index. While a row is being
                    // removed it is RecyclerView.NO_POSITION (-1), and that value is passed on
                    // unchanged.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
