/*
 * Seeds the server's world with one station, a single charge for another user and twelve charges
 * for the logged-in user, then drives the charging order list and its detail screen under
 * Robolectric. The list must page by cursor (ten rows, then the last two on load-more), put the
 * newest first and never show the other user's charge. Its first row then opens a detail whose
 * amounts are checked. A second test opens the list with no login and expects the refusal toast.
 */
package com.zaltelin.mapsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.ChargingOrderDetailActivity;
import com.zaltelin.ui.ChargingOrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MapServiceRoutes;
import server.World;

/** Job 6: the user's charging orders page by cursor (newest first, others' not shown); a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ChargingOrdersTest {

    /**
     * Created inside each test so that tearDown can stop the server this driver started.
     */
    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void ordersPageAndOpenTheirDetail() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        MapServiceRoutes.State state = world.mapsvc;
        World.User me = world.addUser("13800000001");
        MapServiceRoutes.Station station = state.addStation("万达充电站", "中华路1号", 35.24, 115.48, "24小时", "快充=3/5");
        state.addCharge(world.addUser("13900000002"), station, "2号桩", "A枪", 1700000000L, 30, 10, 1, 0.5, "wechat");
        // Charge i is dated i days after the base time and passes 20 + i where the detail later
        // shows kilowatt-hours. For i = 12 that is 32, and the expected ¥38.40 and ¥12.80 equal 32
        // × (0.8 + 0.4) and 32 × 0.4.
        for (int i = 1; i <= 12; i++) {
            state.addCharge(me, station, i + "号桩", "A枪", 1700000000L + i * 86400L, 90, 20 + i, 0.8, 0.4, "alipay");
        }
        MapSvc.startLoggedIn(driver, me);

        ChargingOrderListActivity list = MapSvc.open(ChargingOrderListActivity.class, new Intent());
        assertTrue(MapSvc.idleUntil(() -> list.orders != null && list.orders.size() == 10));
        // Newest first: 12号桩 has the latest date of the twelve.
        assertEquals("12号桩", list.orders.get(0).getPileName());
        assertTrue(MapSvc.rows(list.binding.recyclerView).startsWith("万达充电站\n32.00度  ¥38.40"));
        assertTrue(list.binding.refreshLayout.autoLoadMore());
        // Twelve rows after load-more, not thirteen, also shows the other user's charge is left
        // out; noMore confirms no further page is expected.
        assertTrue(MapSvc.idleUntil(() -> list.orders.size() == 12 && list.adapter.noMore));
        // Index 11 holds the oldest charge, the one dated a single day after the base.
        assertEquals("1号桩", list.orders.get(11).getPileName());

        // Lays the list out so its view holders exist; findViewHolderForAdapterPosition returns
        // null for rows that were never laid out.
        MapSvc.rows(list.binding.recyclerView);
        list.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChargingOrderDetailActivity detail = AppDriver.openStarted(list, ChargingOrderDetailActivity.class);
        assertEquals("12号桩", detail.binding.pileNameText.getText().toString());
        assertEquals("¥38.40", detail.binding.totalAmountText.getText().toString());
        assertEquals("¥12.80", detail.binding.serviceFeeText.getText().toString());
        assertEquals("32.00度", detail.binding.electricityText.getText().toString());
        assertEquals("支付宝支付", detail.binding.payTypeText.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.durationText.getVisibility());
        // Prints the duration text only; its value is not asserted.
        System.out.println("duration: " + detail.binding.durationText.getText() + " | " + AppDriver.visibleTexts(detail.binding.getRoot()));
    }

    /** Without a login the server refuses the list: the refusal shows and the empty view stays. */
    @Test
    public void loggedOutListIsRefused() throws Exception {
        driver = new AppDriver();
        ChargingOrderListActivity list = MapSvc.open(ChargingOrderListActivity.class, new Intent());
        // Waits for any toast first, because the refusal only arrives after the server answers.
        assertTrue(MapSvc.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.binding.emptyView.getVisibility());
    }
}
