/*
 * Adapts a list of HistoryItem to a ListView and shows each item's keyword in a stock one-line
 * row. The constructor keeps the caller's list reference, so whoever changes that list must call
 * notifyDataSetChanged.
 */
package d.j.m.e7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import d.j.a.j.HistoryItem;

/** The search history list: one keyword per row. */
public class HistoryAdapter extends BaseAdapter {
    public final Context context;
    public final List<HistoryItem> items;

    public HistoryAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; otherwise a new one is inflated from simple_list_item_1, whose
        // root is a TextView, which is why the cast holds.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(items.get(position).keyword);
        return row;
    }
}
