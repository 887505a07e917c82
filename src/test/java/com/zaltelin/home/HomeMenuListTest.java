/*
 * Checks that a city with its navigator off lays out only its local keys, in their given order, as
 * a list instead of a grid. Keys the app does not know are skipped, and the server's menu entries
 * are never requested.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import internal.core.data.model.NavigatorMenu;
import server.World;

/** Job 2: the home service menu from the city's keys plus the server's navigators; native entries ask for login. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuListTest {

    @Test
    public void withoutNavigatorTheLocalKeysShowAsAList() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.City city = Home.city(driver);
            // "unknown_key" has no entry in the app and is dropped, so two titles remain, in array
            // order.
            city.navigator_menus = new String[]{"home_menu_month_service", "unknown_key", "home_inroad_pay_card"};
            driver.server.world.home.addMenu("洗车", "http://127.0.0.1:18080/h5/carwash/shops", "car_wash", "1.0");
            MainActivity main = Home.start(driver);

            // Without the navigator, the list view shows in place of the grid.
            assertEquals(View.GONE, main.homeLayout.binding.menuGrid.getVisibility());
            assertEquals(View.VISIBLE, main.homeLayout.binding.menuList.getVisibility());
            assertEquals("路外包月卡,路内储值卡", HomeMenuTest.titles(main));
            // The navigators request is never sent, which is why the world's 洗车 entry is missing
            // from the titles.
            assertFalse(driver.server.log().toString().contains("navigators"));
        } finally {
            driver.server.stop();
        }
    }

}
