/*
 * Drives the coupon screens of a logged-in user against the server world that setUp seeds. Coupons
 * are split across pages by state. Each use button either lists the parkings a coupon applies to
 * or starts a service's H5 page. setUp seeds a city, three parkings and the coupons before
 * Community.startLoggedIn, so the first load of every screen sees that data. tearDown stops the
 * server after the test.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.parking.ui.view.CouponListView;
import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.R;
import com.zaltelin.ui.CouponParkingListActivity;
import com.zaltelin.ui.CouponsListActivity;
import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.JsBridgeActivity;
import com.zaltelin.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import server.CommunityRoutes;
import server.World;

/** Job 7: coupons by state from Me; "use" opens the parkings it applies to (nearest first) or a service's H5 page. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    AppDriver driver;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        world.addCity("371700", "菏泽", "371702");
        // Two of the three parkings get area_type 1, matching the in-road coupon below, so the
        // test expects that coupon to list exactly 中华路路边 and 人民路路边.
        world.addParking("371700", "中华路路边", "中华路", 35.2412, 115.4812, 30, 5).area_type = 1;
        world.addParking("371700", "火车站停车场", "火车站", 35.2800, 115.5200, 200, 150);
        world.addParking("371700", "人民路路边", "人民路", 35.2600, 115.5000, 20, 2).area_type = 1;
        World.User me = world.addUser("13800000001");
        CommunityRoutes.State state = world.community;
        state.addCoupon(me, "1", "路边停车券", 5, 10).area_type = 1;
        // This coupon names parkings by id rather than by area, and the test expects 人民路路边 and
        // 火车站停车场 for it.
        state.addCoupon(me, "1", "指定停车场券", 3, 10).parking_ids = "P2,P3";
        state.addCoupon(me, "2", "车检券", 20, 10);
        state.addCoupon(me, "9", "洗车券", 10, 10);
        state.addCoupon(me, "1", "用过的券", 2, 10).used = true;
        // Of this user's six coupons, four count as unused. The used one is expected alone on the
        // second page, and this one, with -1 as its last argument, alone on the third.
        state.addCoupon(me, "1", "过期的券", 2, -1);
        // Belongs to a second user, so it must show on no page; the unused count of 4 checks that.
        state.addCoupon(world.addUser("13900000002"), "1", "别人的券", 9, 10);
        main = Community.startLoggedIn(driver, me);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void couponsByStateAndWhereToUseThem() throws Exception {
        main.meRadioButton.performClick();
        main.meLayout.binding.couponItem.performClick();
        CouponsListActivity coupons = AppDriver.openStarted(main, CouponsListActivity.class);
        CouponListView unused = coupons.couponPages.get(0);
        // Waits on the loaded list rather than a fixed delay. Only 2 of the 4 rows show a use
        // button: without the service extras, the type 2 and type 9 coupons hide theirs, while the
        // screen opened later with those extras shows 4.
        assertTrue(Community.idleUntil(() -> unused.coupons.size() == 4));
        assertEquals(2, useButtons(unused).size());
        coupons.binding.viewPager.setCurrentItem(1);
        assertTrue(Community.idleUntil(() -> coupons.couponPages.get(1).coupons.size() == 1));
        assertEquals("用过的券", coupons.couponPages.get(1).coupons.get(0).name);
        coupons.binding.viewPager.setCurrentItem(2);
        assertTrue(Community.idleUntil(() -> coupons.couponPages.get(2).coupons.size() == 1));
        assertEquals(0, useButtons(coupons.couponPages.get(2)).size());

        // the in-road coupon: its parkings, nearest first
        useButtons(unused).get(0).performClick();
        CouponParkingListActivity parkings = AppDriver.openStarted(coupons, CouponParkingListActivity.class);
        assertTrue(Community.idleUntil(() -> parkings.parkingList != null && parkings.parkingList.size() == 2));
        assertEquals("中华路路边", parkings.parkingList.get(0).getParkingName());
        assertEquals("人民路路边", parkings.parkingList.get(1).getParkingName());
        assertEquals("共2个可用停车场", parkings.binding.parkingCountText.getText().toString());
        // leaving the list stops following the position
        ShadowLocationManager locations = shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
        assertFalse(locations.getLocationUpdateListeners().isEmpty());
        parkings.onPause();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // location off: the prompt to turn it on; the list still comes (from the last fix)
        MainDriver.setLocationOn(false);
        // With location off, the second coupon still lists its two parkings, ordered from the last
        // known fix, and a dialog asks to turn location on. Location is switched back on
        // afterwards so the later steps get fixes.
        useButtons(unused).get(1).performClick();
        CouponParkingListActivity listed = AppDriver.openStarted(coupons, CouponParkingListActivity.class);
        assertTrue(Community.idleUntil(() -> listed.parkingList != null && listed.parkingList.size() == 2));
        assertEquals("人民路路边", listed.parkingList.get(0).getParkingName());
        assertEquals("火车站停车场", listed.parkingList.get(1).getParkingName());
        assertTrue(Community.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请打开手机的定位服务")));
        MainDriver.setLocationOn(true);

        // location refused for good: the prompt to allow it in settings
        shadowOf(AppDriver.app()).denyPermissions(AppDriver.LOCATION);
        // Permissions are denied before the screen opens with areaType 1. answerPermissions then
        // reports request 1 as refused, and the latest dialog must mention the location
        // permission.
        CouponParkingListActivity denied = Community.open(CouponParkingListActivity.class, new Intent().putExtra("areaType", "1")).get();
        AppDriver.answerPermissions(denied, 1, false);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(ask.getWindow().getDecorView()).contains("定位权限"));

        // with the services on in the city, their coupons open their H5 pages
        CouponsListActivity all = Community.open(CouponsListActivity.class, new Intent()
                .putExtra("is_support_car_inspect", true).putExtra("is_support_wash_car", true)).get();
        assertTrue(Community.idleUntil(() -> all.couponPages.get(0).coupons.size() == 4));
        List<View> use = useButtons(all.couponPages.get(0));
        assertEquals(4, use.size());
        // Row 2, the type 2 coupon, starts JsBridgeActivity on the car inspect page. Row 3, type
        // 9, starts JSWebViewActivity on the wash car page.
        use.get(2).performClick();
        Intent inspect = Community.started(all);
        assertEquals(JsBridgeActivity.class.getName(), inspect.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/car_inspect", inspect.getStringExtra("loadUrl"));
        use.get(3).performClick();
        Intent wash = Community.started(all);
        assertEquals(JSWebViewActivity.class.getName(), wash.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/wash_car", wash.getStringExtra("loadUrl"));
    }

    /** The shown use buttons of a coupon page, in row order. */
    static List<View> useButtons(CouponListView page) {
        RecyclerView list = (RecyclerView) page.getChildAt(0);
        // Only rows attached as children of the list are scanned, so a row outside the laid-out
        // area is not counted.
        Community.rows(list);
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is expected to hold coupon_use_button. Hidden or gone buttons are skipped,
            // leaving the shown ones in row order.
            View button = list.getChildAt(i).findViewById(R.id.coupon_use_button);
            if (button.getVisibility() == View.VISIBLE) {
                buttons.add(button);
            }
        }
        return buttons;
    }
}
