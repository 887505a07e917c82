/*
 * Logs a user in and opens 缴费记录 under Me with no orders, then seeds six paid orders, one per type,
 * and broadcasts ORDER_CHANGED so the open list reloads. The list must interleave one header per
 * distinct month with the orders. Each order row is clicked and must open the screen at the same
 * index in SCREENS, whose contents are then checked by kind. A separate list opened with
 * needAddCar must offer to add 鲁R99999, the only order plate the user has no car for, and the add
 * must reach the server.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.ArrearageDetailActivity;
import com.zaltelin.ui.ArrearageOfflineDetailActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.OfflineOrderDetailActivity;
import com.zaltelin.ui.ParkingFeeDetailActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.ParkingMonthDetailActivity;
import com.zaltelin.ui.PrepayOrderDetailActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import app.parking.constant.BroadcastActions;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/**
 * Jobs 6 and 7: Me -> 缴费记录: paid orders under month headers; each order type opens its own
 * detail with that order (merged arrears with their receipts, online and offline; month card;
 * prepay; offline order; offline parking fee); an unverified plate gets the identity prompt.
 * After a payment the list offers to add the paid plate.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeOrdersTest {

    /**
     * TYPES, SOURCES and SCREENS are parallel: order i has type TYPES[i] and source SOURCES[i] and
     * must open SCREENS[i]; its title 订单i carries i so a row can be matched back.
     */
    static final List<String> TYPES = List.of("merge_arrearage_order", "merge_arrearage_order", "service_order", "prepay_order", "offline_order", "parking_fee");
    static final List<String> SOURCES = List.of("online", "offline", "online", "online", "offline", "offline");
    static final List<Class<? extends Activity>> SCREENS = List.of(ArrearageDetailActivity.class, ArrearageOfflineDetailActivity.class,
            ParkingMonthDetailActivity.class, PrepayOrderDetailActivity.class, OfflineOrderDetailActivity.class, ParkingFeeDetailActivity.class);

    @Test
    public void monthsDetailsAndAddCar() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137031");
            long now = System.currentTimeMillis() / 1000;
            Set<String> months = new HashSet<>();
            // This park's name equals order 4's parking name, so that offline order's detail can
            // show this phone.
            world.addParking("371700", "西街停车场4", "西街4号", 35.24, 115.48, 50, 10).phone = "0530-5550004";
            world.cars.addCar(user, "鲁R12345", 1, null);
            MainActivity main = OrderDriver.start(driver, "13700137031");
            main.meRadioButton.performClick();
            main.meLayout.binding.feeOrderItem.performClick();
            ParkingFeeOrderListActivity list = AppDriver.openStarted(main, ParkingFeeOrderListActivity.class);
            // no paid orders yet: the empty view; the orders then come with an order-changed reload and the list shows
            assertTrue(AppDriver.idleUntil(() -> list.binding.emptyView.getVisibility() == View.VISIBLE, 10000));
            for (int i = 0; i < TYPES.size(); i++) {
                // Order i is created 40 × i days before now, so the six span about 200 days; only
                // order 0 uses 鲁R99999.
                World.Order order = world.addOrder(user, TYPES.get(i), "订单" + i, "西街停车场" + i, i == 0 ? "鲁R99999" : "鲁R12345", 10 + i, now - 86400L * 40 * i, true);
                order.order_source = SOURCES.get(i);
                // Each order spans the hour before its creation, so no time is left at zero.
                order.start_time = order.create_time - 3600;
                order.end_time = order.create_time;
                if (i == 4) {
                    // Only the offline order (i = 4) gets a WeChat payment record, checked later
                    // as 微信支付.
                    world.pay.pay(order, order.amount, null, 0, 0, 0, "wechat");
                }
                // create_time is in seconds, hence the × 1000; the set's size is the number of
                // header rows expected.
                months.add(new SimpleDateFormat("yyyy-MM").format(order.create_time * 1000));
                // The i < 2 in the condition runs the inner loop only for the two merged arrears,
                // each getting two paid receipts dated a day earlier; the row count below assumes
                // these receipts add no rows of their own.
                for (int j = 0; i < 2 && j < 2; j++) {
                    World.Order paid = world.addOrder(user, "parking", "停车费", "东街停车场", "鲁R12345", 4 + j, order.create_time - 86400, true);
                    paid.start_time = paid.create_time - 7200;
                    paid.end_time = paid.create_time;
                    order.merged.add(paid);
                }
            }
            // Without this broadcast the already open list keeps its empty view.
            LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent(BroadcastActions.ORDER_CHANGED));
            // With six orders in six distinct months, for example, twelve items are expected.
            assertTrue(AppDriver.idleUntil(() -> list.items.size() == TYPES.size() + months.size(), 10000));
            assertEquals(View.VISIBLE, list.binding.listView.getVisibility());
            assertEquals(View.GONE, list.binding.emptyView.getVisibility());
            // Header items have no order, and a header comes first.
            assertTrue(list.items.get(0).order == null);
            assertEquals(months.size(), list.items.stream().filter(item -> item.order == null).count());

            for (int row = 0; row < list.items.size(); row++) {
                if (list.items.get(row).order == null) {
                    continue;
                }
                World.Order order = world.orders.get(list.items.get(row).order.getOrderId());
                // 订单 is two characters, so substring(2) leaves the index i.
                int kind = Integer.parseInt(order.title.substring(2));
                // List view positions run one ahead of items, hence row + 1.
                list.binding.listView.performItemClick(null, row + 1, row + 1);
                Activity detail = AppDriver.openStarted(list, SCREENS.get(kind));
                // Gives each detail screen time to load before its texts are read.
                AppDriver.idle(800);
                String texts = OrderDriver.texts(detail);
                if (kind == 0) {
                    ArrearageDetailActivity merged = (ArrearageDetailActivity) detail;
                    assertTrue(AppDriver.idleUntil(() -> merged.detailView != null, 5000));
                    // Both merged receipts are counted and listed.
                    assertEquals(2, merged.fee.count);
                    assertEquals(2, merged.detailView.getCount());
                    // the receipts' plate is not verified: the identity prompt leads to the licence upload
                    assertEquals(View.VISIBLE, merged.binding.identityLayout.getVisibility());
                    merged.onIdentityClick(merged.binding.identityLayout);
                    // The upload screen gets the receipts' plate under carLicenses.
                    assertEquals("鲁R12345", AppDriver.openStarted(merged, UploadCarIdentityPicActivity.class).getIntent().getStringExtra("carLicenses"));
                } else if (kind == 1) {
                    assertEquals(2, ((ArrearageOfflineDetailActivity) detail).itemAdapter.getCount());
                } else {
                    assertTrue(kind + " " + texts, texts.contains(order.order_id) && texts.contains(String.format("¥%.2f", order.amount)));
                    // A zero timestamp would format as a 1970 date, so this catches times the
                    // screen did not fill in.
                    assertFalse(kind + " " + texts, texts.contains("1970"));
                    // the offline order: its parking and phone, and how it was paid
                    assertTrue(texts, kind != 4 || texts.contains("西街停车场4") && texts.contains("0530-5550004") && texts.contains("微信支付"));
                }
            }

            // back from a payment: the paid plate is not among the user's cars, so adding it is offered
            ParkingFeeOrderListActivity paid = Robolectric.buildActivity(ParkingFeeOrderListActivity.class,
                    new Intent(main, ParkingFeeOrderListActivity.class).putExtra("needAddCar", true)).setup().get();
            // The add-car offer arrives as a dialog after the list loads, so the wait is for a
            // dialog that is showing.
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
            CarDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加").performClick();
            // The click must create the car for this user on the server.
            assertTrue(AppDriver.idleUntil(() -> world.cars.find(user, "鲁R99999", 1) != null, 5000));
            // Closes the extra list built for the add-car check.
            paid.finish();
        } finally {
            driver.server.stop();
        }
    }
}
