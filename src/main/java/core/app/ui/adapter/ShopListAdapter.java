/*
 * A RecyclerView adapter that would inflate repair_shop_list_item rows but always reports zero
 * items.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * The shops of the home page's car-wash tab. Nothing in the app loads shops, so the list stays
 * empty.
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ShopListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.repair_shop_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With the count fixed at 0, RecyclerView never creates or binds a row, so neither method
        // above runs.
        return 0;
    }
}
