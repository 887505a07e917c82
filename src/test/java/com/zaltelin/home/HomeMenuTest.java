/*
 * Checks the full home service menu with the navigator on: the city's four keys come first, then
 * the server's entries that match the app version. Logged out, native entries and the member page
 * open the login screen; the car-wash page opens directly. After login, each entry opens its own
 * screen with the extras it needs, and arrears depend on the user's unpaid orders. titles and tap
 * read and press the menu through the home layout.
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
public class HomeMenuTest {

    @Test
    public void menuOpensItsScreensAfterLogin() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.City city = Home.city(driver);
            city.navigator_enabled = true;
            city.navigator_menus = KEYS.split(",");
            // This parking id reaches the in-road month card order list as its "parking_id" extra.
            city.parking_id = "P9";
            String base = "http://127.0.0.1:18080/h5/";
            driver.server.world.home.addMenu("洗车", base + "carwash/shops", "car_wash", "1.0");
            driver.server.world.home.addMenu("会员", base + "member/center?jsbridge=1", "member", "0");
            // This entry's version is "2.0"; the titles below show it is left out, while "1.0" and
            // "0" stay.
            driver.server.world.home.addMenu("新功能", base + "new", "new", "2.0");
            MainActivity main = Home.start(driver);

            // the city's four keys first, then the server's entries for this version (1.0)
            assertEquals("欠费补缴,月卡服务,路内月卡,路内储值卡,洗车,会员", titles(main));
            assertEquals(View.VISIBLE, main.homeLayout.binding.menuGrid.getVisibility());
            // The grid is laid out in 5 columns, so the six entries wrap onto two rows.
            assertEquals(5, main.homeLayout.binding.menuGrid.getNumColumns());
            assertTrue(driver.server.log().toString().contains("GET navigators -> 200"));

            // logged out: native entries and member pages open the login; other pages open
            for (int i : new int[]{0, 1, 2, 3, 5}) {
                tap(main, i);
                assertEquals("entry " + i, ".ui.passport.LoginActivity", Home.startedClass());
            }
            tap(main, 4);
            Intent page = Home.started();
            assertEquals(".ui.JSWebViewActivity", page.getComponent().getShortClassName());
            assertEquals(base + "carwash/shops", page.getStringExtra("loadUrl"));

            Home.logIn(driver, main, "13800000001");
            World.User user = driver.server.world.users.values().iterator().next();
            // Drains the screens started during login, so the next startedClass sees only the
            // menu's result.
            Home.started();

            // arrears: none -> a message; with unpaid orders -> the fee order list
            tap(main, 0);
            AppDriver.idle(300);
            assertEquals("您当前没有欠费记录", ShadowToast.getTextOfLatestToast());
            assertEquals(null, Home.startedClass());
            // One unpaid order of 12.5 gives the toast "您有1笔欠费，共¥12.50", with the amount shown to
            // two decimals, and opens the fee order list.
            driver.server.world.addOrder(user, "parking", "停车费", "中华路停车场", "鲁R12345", 12.5, 1700000000L, false);
            tap(main, 0);
            AppDriver.idle(300);
            assertEquals("您有1笔欠费，共¥12.50", ShadowToast.getTextOfLatestToast());
            assertEquals(".ui.ParkingFeeOrderListActivity", Home.startedClass());

            tap(main, 1);
            Intent month = Home.started();
            assertEquals(".ui.apollo.MonthCardServiceActivity", month.getComponent().getShortClassName());
            // The month card screen gets the current location as "curLocation", whose latitude is
            // the one set at start.
            assertEquals(35.2410, ((android.location.Location) month.getParcelableExtra("curLocation")).getLatitude(), 1e-6);
            tap(main, 2);
            Intent orders = Home.started();
            assertEquals(".ui.apollo.ApolloInRoadMonthCardOrderListActivity", orders.getComponent().getShortClassName());
            assertEquals("P9", orders.getStringExtra("parking_id"));
            assertEquals("371700", orders.getStringExtra("city_code"));
            tap(main, 3);
            Intent cards = Home.started();
            assertEquals(".ui.apollo.OtherInRoadPayCardActivity", cards.getComponent().getShortClassName());
            assertEquals("371700", cards.getStringExtra("cityCode"));
            // The member page, whose URL has jsbridge=1, opens JsBridgeActivity and not
            // JSWebViewActivity.
            tap(main, 5);
            assertEquals(".ui.JsBridgeActivity", Home.startedClass());
        } finally {
            driver.server.stop();
        }
    }


    /**
     * The order of these keys fixes the first four titles: 欠费补缴, 月卡服务, 路内月卡, 路内储值卡.
     */
    private static final String KEYS = "home_menu_arrearage_pay,home_menu_month_service,apollo_inroad_month_card,home_inroad_pay_card";

    /**
     * Joins the menu titles with commas in the order of homeLayout.menuItems; with no items it
     * returns an empty string.
     */
    static String titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (NavigatorMenu menu : main.homeLayout.menuItems) {
            titles.add(menu.getTitle());
        }
        return String.join(",", titles);
    }

    static void tap(MainActivity main, int position) throws InterruptedException {
        // Clicks with no item view, using the position as the id too, then idles 100 ms so the
        // started screen or toast appears.
        main.homeLayout.binding.menuGrid.performItemClick(null, position, position);
        AppDriver.idle(100);
    }

}
