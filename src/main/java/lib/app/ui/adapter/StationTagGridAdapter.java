/*
 * RecyclerView adapter that shows each tag of a list supplied by the caller as one centred
 * TextView, built in code with no layout file. The selected flag switches every row between two
 * colour schemes at bind time, so the caller must notify the adapter after changing it.
 */
package lib.app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.core.data.model.ChargingStation;

/**
 * A station's tags on its card, "name value" in a grid; selected draws them highlighted (the
 * marker adapter).
 */
public class StationTagGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<ChargingStation.Tag> tags;
    public boolean selected;

    public StationTagGridAdapter(Context context, List<ChargingStation.Tag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not density-independent units.
        text.setPadding(8, 4, 8, 4);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChargingStation.Tag tag = tags.get(position);
        TextView text = (TextView) holder.itemView;
        // For example, a tag named "快充" with value "4" shows as "快充 4".
        text.setText(tag.name + " " + tag.value);
        // Selected swaps the roles of the colours: the unselected text colour becomes the
        // background, and the text takes the other value.
        text.setTextColor(selected ? 0xFFFFFFFF : 0xFF1E88E5);
        text.setBackgroundColor(selected ? 0xFF1E88E5 : 0xFFE3F2FD);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
