/*
 * Shows a list of image URLs as square ImageViews built in code, with no layout file. Each
 * square's side is the parent width divided by columns, and Glide loads the URL into it. urls may
 * be set after construction and is read live, so replacing it needs a notify. A tap reports the
 * bound position to listener.
 */
package app.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 评价的图片，按列数铺成方格；点一张交给 listener
 */
public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.Holder> {

    /** Tap on an image, by its position. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    /**
     * Number of squares per row; it divides the parent width in onCreateViewHolder.
     */
    public final int columns;
    public List<String> urls;
    public OnItemClickListener listener;

    public CommentImageAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // For example, a parent 900 px wide with 3 columns gives 300 px squares; before the parent
        // is measured its width is 0, and the side falls back to 200 px.
        int side = parent.getWidth() > 0 ? parent.getWidth() / columns : 200;
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFD0D8E0);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The URL doubles as the content description, which accessibility services read out.
        holder.image.setContentDescription(urls.get(position));
        Glide.with(context).load(urls.get(position)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
