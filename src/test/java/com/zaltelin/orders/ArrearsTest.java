/*
 * Seeds one paid arrearage order and opens its detail from the fee record list under Me. The order
 * is dated yesterday, lasts two hours and is paid through world.pay with a coupon, a relief and a
 * deduction, which leaves 10 of the 20 fee. The detail must show the trade list, the coupon,
 * invoice and deduction sections and both amounts. The server is stopped in finally, so a failed
 * assert does not leave it running.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.ArrearageSingleDetailActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/**
 * Job 5: a paid single arrearage from 缴费记录: fee ¥20 paid with a ¥5 coupon, ¥2 relief and ¥3
 * deduction, the rest by one WeChat trade; its invoice entry (invoiced).
 */
@RunWith(RobolectricTestRunner.class)
public class ArrearsTest {

    @Test
    public void singleArrearageDetail() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137061");
            // Order times are kept in seconds.
            long now = System.currentTimeMillis() / 1000;
            World.Order order = world.addOrder(user, "arrearage_order", "欠费补缴", "西街停车场", "鲁R12345", 0, now - 600, true);
            order.start_time = now - 86400;
            order.end_time = now - 86400 + 7200;
            order.invoice_id = "I9";
            // 20 less the ¥5 coupon, ¥2 relief and ¥3 deduction leaves the 10 that the next assert
            // expects.
            world.pay.pay(order, 20, "停车券", 5, 2, 300, "wechat");
            assertEquals(10.0, order.amount, 0.001);

            MainActivity main = OrderDriver.start(driver, "13700137061");
            main.meRadioButton.performClick();
            main.meLayout.binding.feeOrderItem.performClick();
            ParkingFeeOrderListActivity list = AppDriver.openStarted(main, ParkingFeeOrderListActivity.class);
            // Two items: the month header and the order.
            assertTrue(AppDriver.idleUntil(() -> list.items.size() == 2, 10000));
            // List view positions run one ahead of list.items (the fee order test clicks row + 1
            // likewise), so position 2 is the order at item 1.
            list.binding.listView.performItemClick(null, 2, 2);
            ArrearageSingleDetailActivity detail = AppDriver.openStarted(list, ArrearageSingleDetailActivity.class);
            assertTrue(AppDriver.idleUntil(() -> detail.binding.tradeList.getVisibility() == View.VISIBLE, 10000));
            assertEquals(2, detail.binding.tradeList.getAdapter().getCount()); // the trade and the total row
            assertEquals(View.VISIBLE, detail.binding.couponLayout.getVisibility());
            assertEquals(View.VISIBLE, detail.binding.invoiceLayout.getVisibility());
            assertEquals(View.VISIBLE, detail.binding.deductionLayout.getVisibility());
            String texts = OrderDriver.texts(detail);
            // A failing assert prints all the texts read from the screen.
            assertTrue(texts, texts.contains("停车券") && texts.contains("已优惠") && texts.contains("20.00") && texts.contains("10.00"));
        } finally {
            driver.server.stop();
        }
    }
}
