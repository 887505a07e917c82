/*
 * Checks a parking's detail screen end to end. The test seeds one parking and its detail record,
 * starts the home screen, and then builds ParkDetailActivity directly with that parking's id. It
 * reads the shown fields and follows the route and call actions. It checks that the month card
 * actions ask for login and then open their screens once logged in, and that pausing the screen
 * drops its location listener. The driver is made inside try, so finally stops its server even
 * when an assertion fails.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkDetailActivity;

import lib.client.navi.NaviSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import server.HomeRoutes;
import server.World;

/** Job 10: a parking's detail (spaces, hours, price, tags, photos, distance), route, call, month cards after login. */
@RunWith(RobolectricTestRunner.class)
public class ParkDetailTest {

    @Test
    public void detailRouteCallAndMonthCards() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.City city = Home.city(driver);
            // This is the city's parking_id, not the seeded parking's, and the in-road month card
            // list later receives this P9.
            city.parking_id = "P9";
            World world = driver.server.world;
            World.Parking parking = world.addParking("371700", "中华路停车场", "中华路1号", 35.2500, 115.4810, 80, 12);
            parking.area_type = 1;
            // Shown as 2.00元/小时: the stored value is divided by 100 and printed with two decimals.
            parking.hour_price = 200;
            // The detail record is looked up by the new parking's id. Its fields feed the hours,
            // phone, photo banner, icons and month services checked below.
            HomeRoutes.Detail detail = world.home.detail(parking.parking_id);
            detail.phones = new String[]{"05301234567"};
            detail.images = new String[]{"http://127.0.0.1:18080/img/p1.png", "http://127.0.0.1:18080/img/p2.png"};
            detail.start_time = "08:00";
            detail.end_time = "20:00";
            detail.service_types = new String[]{"3"};
            detail.month_card_flag = 1;
            detail.category = "4";
            // Two month services are seeded, but the list is expected to show one row, M1's. Its
            // 30000 shows as ¥300.00, the same division by 100.
            detail.addService("M1", "包月停车", 30000, "0,1");
            detail.addService("M2", "大车包月", 60000, "2");
            MainActivity main = Home.start(driver);

            Intent open = new Intent(AppDriver.app(), ParkDetailActivity.class)
                    .putExtra("parkingId", parking.parking_id).putExtra("parkId", parking.parking_id);
            ParkDetailActivity screen = Robolectric.buildActivity(ParkDetailActivity.class, open).setup().get();
            // Waits up to 5000 ms until the detail has loaded and the month service block is
            // visible (month_card_flag is 1 above).
            assertTrue(AppDriver.idleUntil(() -> screen.parkInfo != null && screen.monthServiceLayout.getVisibility() == View.VISIBLE, 5000));
            assertEquals("中华路停车场", screen.parkName.getText().toString());
            assertEquals("中华路1号", screen.parkAddress.getText().toString());
            assertEquals("1.0公里", screen.parkDistance.getText().toString());
            assertEquals("12", screen.stallAliveCount.getText().toString());
            assertEquals("80", screen.stallTotalCount.getText().toString());
            assertEquals("08:00 - 20:00", screen.parkTime.getText().toString());
            assertEquals("2.00元/小时", screen.parkPrice.getText().toString());
            assertEquals(View.VISIBLE, screen.etcServiceIcon.getVisibility());
            assertEquals(View.VISIBLE, screen.shareParkIcon.getVisibility());
            assertEquals(View.VISIBLE, screen.monthServiceIcon.getVisibility());
            assertEquals(View.VISIBLE, screen.inRoadMonthCardLayout.getVisibility());
            // One banner item per seeded image URL.
            assertEquals(2, screen.detailBanner.items.size());
            assertEquals(1, screen.serviceList.getAdapter().getCount());
            assertEquals("包月停车  ¥300.00", screen.serviceList.getAdapter().getItem(0));

            // route and call
            screen.findViewById(R.id.route_btn).performClick();
            // The route button starts the drive map and sets the parking's name as the navigation
            // end point.
            assertEquals(".ui.RouteDriveAllMap", Home.startedClass());
            assertEquals("中华路停车场", NaviSession.getInstance().end.name);
            screen.telLayout.performClick();
            // The call action dials the seeded phone number as a tel: URI.
            assertEquals("tel:05301234567", Home.started().getDataString());

            // logged out: the month cards ask for login
            screen.inRoadMonthCardLayout.performClick();
            assertEquals("登录后才能查看路内月卡服务，请先登录！", ShadowToast.getTextOfLatestToast());
            tapService(screen.serviceList, 0);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            // Takes the intent the logged-out service tap started, so it is not read as the result
            // of a later tap.
            Home.started();

            // Logging in starts a screen of its own, taken the same way, before the month card
            // taps are checked again.
            Home.logIn(driver, main, "13800000006");
            Home.started();
            screen.inRoadMonthCardLayout.performClick();
            Intent orders = Home.started();
            assertEquals(".ui.apollo.ApolloInRoadMonthCardOrderListActivity", orders.getComponent().getShortClassName());
            assertEquals("P9", orders.getStringExtra("parking_id"));
            tapService(screen.serviceList, 0);
            Intent service = Home.started();
            assertEquals(".ui.apollo.MonthCardServiceDetailActivity", service.getComponent().getShortClassName());
            assertEquals("M1", service.getStringExtra("monthCardServiceID"));
            screen.findViewById(R.id.more_month_service).performClick();
            // The more-services link passes the detail's own parking id, unlike the in-road list,
            // which got the city's P9.
            assertEquals(parking.parking_id, Home.started().getStringExtra("parkingId"));

            // leaving the detail stops following the position
            ShadowLocationManager locations = shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
            assertFalse(locations.getLocationUpdateListeners().isEmpty());
            screen.onPause();
            assertTrue(locations.getLocationUpdateListeners().isEmpty());
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Taps a row without a row view: performItemClick gets null for the view and the position as
     * both position and id. This works only while the screen's listener does not use the view.
     */
    static void tapService(ListView list, int position) {
        list.performItemClick(null, position, position);
    }
}
