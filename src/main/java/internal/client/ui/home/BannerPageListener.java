/*
 * Decides what a banner tap does from the item's type. The placeholder opens the car-owner picture
 * upload for a logged-in account and sends a guest to login instead. Any other item opens the web
 * view screen on its link, and a tap on an item without a link does nothing.
 */
package internal.client.ui.home;

import android.content.Intent;

import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.preferences.HomeLayout;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;
import com.zaltelin.ui.widget.banner.Banner;

import internal.client.auth.login.LoginHelper;
import internal.core.service.model.BannerItem;

/**
 * Tap on a banner page: the placeholder leads to car-owner verification (a guest logs in
 * first); a server banner opens its page, if it has one.
 */
public class BannerPageListener implements Banner.OnPageClickListener {

    public final HomeLayout homeLayout;

    public BannerPageListener(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void onPageClick(int position, BannerItem item) {
        if (item.getType() == BannerItem.TYPE_PLACEHOLDER) {
            // The account is checked on every tap, so a user who has just logged in gets the
            // upload screen on the next tap.
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginHelper.getInstance().login(homeLayout.context);
                return;
            }
            homeLayout.context.startActivity(new Intent(homeLayout.context, UploadCarIdentityPicActivity.class));
            return;
        }
        String link = item.getLinkUrl();
        // A null link and an empty link are treated the same: the tap is ignored and no screen
        // opens.
        if (link == null || link.length() == 0) {
            return;
        }
        Intent intent = new Intent(homeLayout.context, JSWebViewActivity.class);
        intent.putExtra("loadUrl", link);
        homeLayout.context.startActivity(intent);
    }
}
