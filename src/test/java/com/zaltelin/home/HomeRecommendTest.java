/*
 * Checks the recommended article on the home screen: it stays hidden on start, appears with the
 * newest article after a HOME_ACTION local broadcast, and a tap opens the web page for that
 * article and records the click on the server under the device's phone id.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.widget.banner.Banner;

import app.parking.constant.BroadcastActions;
import internal.core.base.app.info.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CarRoutes;
import server.HomeRoutes;
import server.World;

/** Jobs 1, 3, 4, 5: the home header, banners with the car-owner placeholder, the recommended article, nearby parkings. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTest {

    @Test
    public void recommendLoadsOnHomeRefreshAndReportsTheClick() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            // Home.city returns the city settings, whose recommend flag is turned on before the
            // app starts.
            Home.city(driver).recommend_enabled = true;
            driver.server.world.home.addRecommend("旧文章");
            // The second article added is the one expected on screen, so the older one checks that
            // only the newest is shown.
            HomeRoutes.Recommend article = driver.server.world.home.addRecommend("停车新规");
            MainActivity main = Home.start(driver);
            // Hidden right after start even with the flag on; only the broadcast below brings it
            // in.
            assertEquals(View.GONE, main.homeLayout.binding.recommendLayout.getVisibility());

            // a page's home_refresh reloads Home: the newest article shows
            LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(BroadcastActions.HOME_ACTION));
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.binding.recommendLayout.getVisibility() == View.VISIBLE, 5000));
            assertEquals("停车新规", main.homeLayout.binding.recommendText.getText().toString());

            main.homeLayout.binding.recommendLayout.performClick();
            Intent page = Home.started();
            assertEquals(".ui.web.WebViewActivity", page.getComponent().getShortClassName());
            // The page expects loadUrl 7 alongside the real address, which ends in the article's
            // id.
            assertEquals(7, page.getIntExtra("loadUrl", 0));
            assertEquals("http://127.0.0.1:18080/h5/recommend/" + article.id, page.getStringExtra("loadRealUrl"));
            // The click report reaches the server asynchronously, so the test idles until exactly
            // one is recorded.
            assertTrue(AppDriver.idleUntil(() -> article.clicks.size() == 1, 5000));
            assertEquals(DeviceInfo.getInstance().phoneId, article.clicks.get(0));
        } finally {
            driver.server.stop();
        }
    }

}
