/*
 * Opens the home menu grid entry that was tapped, through the layout's shared menu handler.
 */
package internal.client.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zaltelin.ui.preferences.HomeLayout;

/**
 * Tap on an entry of the home menu grid: the entry opens (HomeLayout.handleMenuClick).
 */
public class MenuGridItemClickListener implements AdapterView.OnItemClickListener {

    public final HomeLayout homeLayout;
    public final Context context;

    public MenuGridItemClickListener(HomeLayout homeLayout, Context context) {
        this.homeLayout = homeLayout;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes menuItems directly. The grid's adapter must therefore list
        // entries in exactly the order of menuItems, or the wrong entry opens.
        HomeLayout.handleMenuClick(homeLayout, homeLayout.menuItems.get(position), context);
    }
}
