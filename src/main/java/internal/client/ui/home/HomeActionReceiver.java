/*
 * Receives the home refresh broadcast and reloads the page's server data on the home layout.
 */
package internal.client.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.preferences.HomeLayout;

import common.biz.core.session.city.AppSession;

/**
 * BroadcastActions.HOME_ACTION (e.g. a web page's "home_refresh"): the home page reloads its
 * banners, car identity and, where the city shows it, the recommended article.
 */
public class HomeActionReceiver extends BroadcastReceiver {

    public final HomeLayout homeLayout;

    public HomeActionReceiver(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        homeLayout.loadServices();
        homeLayout.updateCarIdentity();
        // The city config is read on each broadcast, so the recommended article is reloaded only
        // while the current city has it switched on.
        if (AppSession.getInstance().config.recommendEnabled) {
            homeLayout.loadRecommend();
        }
    }
}
