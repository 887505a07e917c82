/*
 * Drives the me tab's order list against the in-process server world: it seeds twenty orders of
 * five cycling types plus one more order, opens the list through the main screen, and checks each
 * tab's count and paging. It then taps an order to open its web page. Finally it feeds pay results
 * to the list screen as new intents: an error code must start nothing, and a successful type 12
 * result must open the bridge page at its result URL.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.parking.ui.view.OrderPageView;
import server.World;

/**
 * Job 8: Me -> 我的订单: the all / to-pay / to-comment tabs over the user's service orders (paged
 * by 15), an order opens its page; a pay result goes to its result page (bridge page for type 12),
 * a failed one nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void tabsOrdersAndPayResults() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137051");
            // Milliseconds turned into seconds, the unit the world's order times take here.
            long now = System.currentTimeMillis() / 1000;
            int[] types = {1, 2, 3, 11, 12};
            // Types cycle by i % 5 and each order is a minute older than the last, so order 0 is
            // the newest. Orders 0 to 3 carry 3 in the fifth argument and make the to-pay tab's 4.
            // Types 2 and 11 from i = 10 on carry 1 in the sixth argument and make the to-comment
            // tab's 4: orders 11, 13, 16 and 18.
            for (int i = 0; i < 20; i++) {
                int type = types[i % 5];
                world.pay.addUserOrder(user, type, "订单" + i, 10 + i, i < 4 ? 3 : 1, (type == 2 || type == 11) && i >= 10 ? 1 : 0, now - i * 60);
            }
            // It carries the same 3 and 1 as the to-pay and to-comment orders, yet the tabs expect
            // 20, 4 and 4, so it is expected in none of them.
            world.pay.addUserOrder(user, 5, "其他", 1, 3, 1, now);

            MainActivity main = OrderDriver.start(driver, "13700137051");
            main.meRadioButton.performClick();
            main.meLayout.binding.orderItem.performClick();
            // Under Robolectric the me item only queues the intent, so the list screen is built
            // from that same intent with whatever extras the app put on it.
            Intent opened = shadowOf(main).getNextStartedActivity();
            ActivityController<MyOrderListActivity> controller = Robolectric.buildActivity(MyOrderListActivity.class, opened).setup();
            MyOrderListActivity orders = controller.get();

            OrderPageView all = orders.orderPages.get(0);
            // The first page holds 15 of the 20; passing nextCursor to refresh fetches the other
            // 5, after which no cursor is left.
            assertTrue(AppDriver.idleUntil(() -> all.adapter.getCount() == 15, 10000));
            all.refresh(all.nextCursor);
            assertTrue(AppDriver.idleUntil(() -> all.adapter.getCount() == 20, 10000));
            assertNull(all.nextCursor);

            // Each tab is selected, as a user would, before its page's adapter is read.
            orders.binding.viewPager.setCurrentItem(1);
            OrderPageView toPay = orders.orderPages.get(1);
            assertTrue(AppDriver.idleUntil(() -> toPay.adapter.getCount() == 4, 10000));
            orders.binding.viewPager.setCurrentItem(2);
            OrderPageView toComment = orders.orderPages.get(2);
            assertTrue(AppDriver.idleUntil(() -> toComment.adapter.getCount() == 4, 10000));
            // Newest first: order 11 is the newest of 11, 13, 16 and 18.
            assertEquals("订单11", toComment.adapter.getItem(0).title);

            // an order opens its page
            toComment.listView.performItemClick(null, 0, 0);
            Intent page = shadowOf(orders).getNextStartedActivity();
            assertEquals("com.zaltelin.ui.JSWebViewActivity", page.getComponent().getClassName());
            assertTrue(page.getStringExtra("loadUrl").endsWith("/h5/orders/" + toComment.adapter.getItem(0).orderId));

            // pay results: success -> the result page (a bridge page for type 12); failure -> none
            controller.newIntent(new Intent().putExtra("payErrCode", "-2").putExtra("payType", "wechat")
                    .putExtra("payExtData", "{\"order_type\":1,\"result_url\":\"http://127.0.0.1:18080/h5/result\"}"));
            // After the -2 result nothing may have been started; emptying the check here also
            // keeps it apart from the next result.
            assertNull(shadowOf(orders).getNextStartedActivity());
            controller.newIntent(new Intent().putExtra("payErrCode", "0").putExtra("payType", "wechat")
                    .putExtra("payExtData", "{\"order_type\":12,\"result_url\":\"http://127.0.0.1:18080/h5/result\"}"));
            // Code 0 with order_type 12 goes to JsBridgeActivity, with result_url as the page to
            // load.
            Intent result = shadowOf(orders).getNextStartedActivity();
            assertEquals("com.zaltelin.ui.JsBridgeActivity", result.getComponent().getClassName());
            assertEquals("http://127.0.0.1:18080/h5/result", result.getStringExtra("loadUrl"));
        } finally {
            // Stopped in finally so a failed assertion still shuts the server down.
            driver.server.stop();
        }
    }
}
