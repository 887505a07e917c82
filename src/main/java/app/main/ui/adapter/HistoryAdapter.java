/*
 * Adapts a list of SearchHistoryItem to plain one-line rows, each showing the item's searchName.
 * The list is held rather than copied, so edits to it show after notifyDataSetChanged.
 */
package app.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.main.base.model.SearchHistoryItem;

/**
 * The reservation search history: one name per row, the clear-all row last.
 */
public class HistoryAdapter extends BaseAdapter {

    public final Context context;
    public final List<SearchHistoryItem> items;

    public HistoryAdapter(Context context, List<SearchHistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null; there is no empty fallback here, unlike the other adapters.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the platform simple_list_item_1 layout is a TextView, so both a fresh row
        // and a recycled row can be cast to it.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(items.get(position).searchName);
        return row;
    }
}
