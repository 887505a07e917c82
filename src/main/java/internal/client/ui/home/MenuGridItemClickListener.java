package internal.client.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;
import com.zaltelin.ui.preferences.HomeLayout;

import com.zaltelin.biz.account.AccountManager;

import internal.client.auth.login.LoginHelper;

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
        // the server's "自助缴费" entry opens the native self-pay screen, after login
        if ("home_menu_self_pay".equals(homeLayout.menuItems.get(position).getUrl())) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginHelper.getInstance().login(context);
            } else {
                context.startActivity(new Intent(context, SelfHelpPaymentActivity.class));
            }
            return;
        }
        HomeLayout.handleMenuClick(homeLayout, homeLayout.menuItems.get(position), context);
    }
}
