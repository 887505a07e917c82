/*
 * RecyclerView adapter whose rows are plain ImageViews built in code, with Glide loading each url.
 * The owner replaces urls and sets onItemClickListener directly through the public fields.
 */
package core.parking.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures by url, square cells a column wide; a tap goes to onItemClickListener.
 */
public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final int columns;
    public List<String> urls = new ArrayList<>();
    public AdapterView.OnItemClickListener onItemClickListener;

    public GridAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Cell height is the parent's width divided by columns, e.g. 1080 / 3 = 360; if the parent
        // has not been measured yet and its width is 0, a height of 300 px is used instead.
        int size = parent.getWidth() / columns;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(urls.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Passes a null AdapterView. The position is read at click time, so it stays
                // current after items move. The id is RecyclerView's default, because getItemId is
                // not overridden here.
                onItemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
    }
}
