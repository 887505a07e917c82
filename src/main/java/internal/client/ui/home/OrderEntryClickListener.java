/*
 * Opens the order list from the header's order button, but sends a guest to login first.
 */
package internal.client.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.MyOrderListActivity;
import com.zaltelin.ui.preferences.HomeLayout;

import internal.client.auth.login.LoginHelper;

/**
 * The header's order button: the user's orders; a guest logs in first.
 */
public class OrderEntryClickListener implements View.OnClickListener {

    public final HomeLayout homeLayout;
    /**
     * The click uses this stored context, not homeLayout.context, for both the login and the order
     * screen.
     */
    public final Context context;

    public OrderEntryClickListener(HomeLayout homeLayout, Context context) {
        this.homeLayout = homeLayout;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Checked on each tap, so after logging in the next tap opens the orders.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.getInstance().login(context);
            return;
        }
        context.startActivity(new Intent(context, MyOrderListActivity.class));
    }
}
