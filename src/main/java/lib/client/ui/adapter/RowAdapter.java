/*
 * A RecyclerView adapter that subclasses configure through rows, bind, footer and onRowClick. The
 * item count is the rows plus one footer slot when footer() is true and rows exist. View type 0
 * inflates a list row and type 1 the footer. Binding skips the footer, hides each row's image,
 * delegates the content to bind and sends taps to onRowClick.
 */
package lib.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import java.util.List;

/**
 * A list of plain rows (title, text, info and an optional image) ending in a "没有更多了" footer
 * once the last page is shown; the subclasses say what each row shows and what a tap does.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.Row> {

    /** The rows shown now, or null for none. */
    protected abstract List<T> rows();

    protected abstract void bind(Row row, T item, int position);

    /** True when the footer follows the rows. */
    protected boolean footer() {
        return false;
    }

    protected void onRowClick(int position) {
    }

    @Override
    public int getItemCount() {
        // Calls rows() twice, so it must return the same list both times.
        int size = rows() == null ? 0 : rows().size();
        // Ten rows with a footer give 11 items; with no rows the footer is dropped and the count
        // is 0.
        return size + (size > 0 && footer() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // This runs only while the count is above 0, so rows() is non-null here; any position past
        // the rows is the footer.
        return position < rows().size() ? 0 : 1;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(
                viewType == 0 ? R.layout.community_list_item : R.layout.community_no_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, final int position) {
        // The footer slot has nothing to bind.
        if (position >= rows().size()) {
            return;
        }
        // Hides the image before bind on every row, so a recycled view cannot keep a previous
        // row's image; bind may show it again.
        row.image.setVisibility(View.GONE);
        bind(row, rows().get(position), position);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which can go stale if rows move without
                // a rebind.
                onRowClick(position);
            }
        });
    }

    /** One row's views. */
    public static class Row extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView text;
        public final TextView info;
        public final ImageView image;

        public Row(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            text = view.findViewById(R.id.item_text);
            info = view.findViewById(R.id.item_info);
            image = view.findViewById(R.id.item_image);
        }
    }
}
