/*
 * Adapts NavigatorMenu entries to grid cells inflated from home_menu_grid_item, reusing the cells
 * the grid passes back. The list reference is kept rather than copied, so the list and the grid's
 * cells match only after the owner notifies.
 */
package internal.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import internal.core.data.model.NavigatorMenu;

import java.util.List;

/**
 * The home menu as a grid: each entry's title under a tile with its first character. The list is
 * the home page's; it notifies after changing it.
 */
public class HomeMenuGridAdapter extends BaseAdapter {

    public final Context context;
    public final List<NavigatorMenu> items;

    public HomeMenuGridAdapter(Context context, List<NavigatorMenu> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavigatorMenu getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_menu_grid_item, parent, false);
        String title = items.get(position).getTitle();
        ((TextView) view.findViewById(R.id.menu_title)).setText(title);
        ((TextView) view.findViewById(R.id.menu_icon)).setText(title == null || title.isEmpty() ? "" : title.substring(0, 1));
        return view;
    }
}
