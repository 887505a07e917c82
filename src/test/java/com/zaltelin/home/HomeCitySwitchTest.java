/*
 * Switches Home from 菏泽 to 济宁 and then to 泰安, each with its own title, keys and switches. After a
 * location move, the app shows a prompt that names the new city; confirming it reloads the title,
 * menus, banners and article for that city. The second move happens on a freshly built main screen
 * and checks that the server's menu entry is still added after the city's keys.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.R;
import com.zaltelin.ui.MainActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/** Job 8: switching to another known city (SwitchCityListener) reloads Home with that city's menus, banners and article. */
@RunWith(RobolectricTestRunner.class)
public class HomeCitySwitchTest {

    @Test
    public void switchingCityReloadsHome() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            // 菏泽 leaves navigator, banners and article off, so Home shows only this local key.
            Home.city(driver).navigator_menus = new String[]{"home_menu_month_service"};
            World.City jining = driver.server.world.addCity("370800", "济宁", "370811");
            jining.title = "济宁停车";
            jining.navigator_enabled = true;
            jining.banner_enabled = true;
            jining.recommend_enabled = true;
            jining.navigator_menus = new String[]{"home_menu_arrearage_pay", "home_inroad_pay_card"};
            World.City taian = driver.server.world.addCity("370900", "泰安", "370902");
            taian.title = "泰安停车";
            taian.navigator_enabled = true;
            taian.navigator_menus = new String[]{"home_menu_month_service"};
            // The world's menu, banner and article are shared; only cities whose matching switches
            // are on show them.
            driver.server.world.home.addMenu("洗车", "http://127.0.0.1:18080/h5/carwash/shops", "car_wash", "1.0");
            driver.server.world.home.addBanner("济宁优惠", "http://127.0.0.1:18080/img/j.png", "http://127.0.0.1:18080/h5/j");
            driver.server.world.home.addRecommend("济宁停车指南");
            MainActivity main = Home.start(driver);
            assertEquals("菏泽", main.homeLayout.binding.titleText.getText().toString());
            // Without navigator, the server's 洗车 entry is not added, so only the local key's title
            // appears.
            assertEquals("路外包月卡", HomeMenuTest.titles(main));
            assertEquals(View.GONE, main.homeLayout.binding.bannerView.getVisibility());
            assertEquals(View.GONE, main.homeLayout.binding.recommendLayout.getVisibility());

            MainDriver.moveTo(35.4150, 116.5870, "370811", "济宁", "太白楼路", "济宁站");
            AppDriver.idle(300);
            AgreementOverTimeDialog prompt = null;
            // Shown dialogs stay in ShadowDialog's list, so the loop keeps the last one whose
            // message names 济宁.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AgreementOverTimeDialog && ((AgreementOverTimeDialog) dialog).message.contains("济宁")) {
                    prompt = (AgreementOverTimeDialog) dialog;
                }
            }
            // Confirming the prompt accepts the switch; everything that follows reloads for 济宁.
            prompt.findViewById(R.id.dialog_confirm).performClick();

            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.binding.recommendLayout.getVisibility() == View.VISIBLE, 5000));
            // The city's two keys come first, in their array order, and the server's 洗车 entry
            // follows them.
            assertTrue(AppDriver.idleUntil(() -> HomeMenuTest.titles(main).equals("欠费补缴,路内储值卡,洗车"), 5000));
            assertEquals("济宁停车", main.homeLayout.binding.titleText.getText().toString());
            assertEquals("济宁停车指南", main.homeLayout.binding.recommendText.getText().toString());
            assertEquals(View.VISIBLE, main.homeLayout.binding.menuGrid.getVisibility());
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.binding.bannerView.getVisibility() == View.VISIBLE, 5000));
            assertEquals("济宁优惠", main.homeLayout.binding.bannerView.items.get(0).getTitle());

            // the main screen opened again, then on to another city with the navigator too: the server's entries stay
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppDriver.idle(300);
            MainDriver.moveTo(36.1850, 117.1290, "370902", "泰安", "东岳大街", "泰安站");
            AppDriver.idle(300);
            // Every shown 泰安 prompt is confirmed, since more than one screen may have asked.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AgreementOverTimeDialog && ((AgreementOverTimeDialog) dialog).message.contains("泰安")) {
                    dialog.findViewById(R.id.dialog_confirm).performClick();
                }
            }
            assertTrue(AppDriver.idleUntil(() -> "泰安停车".equals(again.homeLayout.binding.titleText.getText().toString()), 5000));
            // The current titles are the failure message, so a mismatch shows what the screen
            // actually listed.
            assertTrue(HomeMenuTest.titles(again), AppDriver.idleUntil(() -> HomeMenuTest.titles(again).equals("月卡服务,洗车"), 5000));
        } finally {
            driver.server.stop();
        }
    }
}
