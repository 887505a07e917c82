/*
 * Walks one purchase of a parking's month-card service end to end. The server gets a parking with
 * a provider name and a service priced 30000 with original price 32100. The nearby list is opened
 * at a fix a few metres away, and the detail, submit and order-detail activities are driven in
 * turn. The plate is typed on the on-screen keyboard and its colour picked in a dialog before buy
 * enables. The submit screen's resume asks the server for the order state, so the test flips the
 * order's paid flag between pause/resume cycles, and it ends by reloading the bought service to
 * hit the advance-purchase limit.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.h5.H5;
import com.zaltelin.ui.ParkingMonthDetailActivity;
import com.zaltelin.ui.apollo.MonthCardServiceActivity;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;
import com.zaltelin.ui.apollo.MonthCardServiceSubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import server.CardRoutes;
import server.World;

/** Job 6: a parking's month-card service from the nearby list: plate, colour, window, price, order, pay poll, detail; the advance-days rule. */
@RunWith(RobolectricTestRunner.class)
public class MonthServiceBuyTest {

    /**
     * Finds the view showing the given text under root and clicks it; the assertion names the
     * missing text, so a changed keyboard or dialog fails with a clear message.
     */
    static void tap(View root, String text) {
        View key = CarDriver.withText(root, text);
        assertNotNull("no " + text, key);
        key.performClick();
    }

    @Test
    public void buyFromNearbyListThenPaidOrderAndAdvanceLimit() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137031");
            World.Parking parking = world.addParking("371700", "东方停车场", "中华路1号", 35.2412, 115.4812, 100, 50);
            parking.company_name = "东方停车管理有限公司";
            // The trailing 7 and 1 surface below as the seven-day advance message and the
            // one-month duration; original_price is put into the returned map afterwards so the
            // discount line appears.
            CardRoutes.Services.add(world, parking, "S1", "月租卡", 30000, 7, 1).put("original_price", 32100);
            CarDriver.startLoggedIn(driver, "13700137031");

            // as the home menu opens it: with the current fix
            com.amap.api.location.AMapLocation here = new com.amap.api.location.AMapLocation("gps");
            // The fix is about 0.0002 degrees from the parking on each axis, so the parking is the
            // first entry the list is expected to show.
            here.setLatitude(35.2410);
            here.setLongitude(115.4810);
            MonthCardServiceActivity list = Robolectric.buildActivity(MonthCardServiceActivity.class,
                    new Intent().putExtra("curLocation", here)).setup().get();
            assertTrue(AppDriver.idleUntil(() -> list.adapter != null && list.adapter.getItemCount() > 0, 10000));
            // Calls the adapter's static opener directly for the first listed parking instead of
            // clicking a row.
            shared.app.ui.adapter.MonthCardParkingAdapter.openDetail(list, list.parkingList.get(0));
            MonthCardServiceDetailActivity detail = AppDriver.openStarted(list, MonthCardServiceDetailActivity.class);
            assertTrue(AppDriver.idleUntil(() -> detail.monthCardAdapter != null, 10000));
            assertEquals("东方停车场", detail.binding.parkingNameText.getText().toString());
            assertEquals("本停车服务由“东方停车管理有限公司”提供", detail.binding.providerText.getText().toString());
            assertEquals("1个月", detail.binding.durationText.getText().toString());
            // Buy stays disabled until a full plate and its colour are chosen.
            assertFalse(detail.binding.buyButton.isEnabled());

            // the plate by keyboard, then its colour
            detail.carNumListener.onInputPositionClick(1, true);
            for (String key : new String[]{"鲁", "R", "1", "2", "3", "4", "5"}) {
                tap(detail.keyboardView, key);
            }
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "蓝牌");
            assertTrue(AppDriver.idleUntil(() -> detail.binding.buyButton.isEnabled(), 10000));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The expected end is one month ahead less a day: bought on the 10th, the service ends
            // on the 9th of the next month.
            Calendar end = Calendar.getInstance();
            end.add(Calendar.MONTH, 1);
            end.add(Calendar.DAY_OF_MONTH, -1);
            assertEquals(day.format(end.getTime()), detail.binding.endTimeText.getText().toString());
            // 30000 fen shows as ¥300; 32100 − 30000 = 2100 fen, shown as ¥21.
            assertEquals("¥300", detail.binding.totalAmountText.getText().toString());
            // the discount line: (original_price - price) fen shown in yuan
            assertEquals(View.VISIBLE, detail.binding.discountText.getVisibility());
            assertEquals("（已优惠¥21）", detail.binding.discountText.getText().toString());

            // order and pay: the pay app answers unpaid, the poll says so
            detail.onBuyClick(null);
            // The detail starts the submit screen for a result, so its intent is taken with
            // getNextStartedActivityForResult and handed to a fresh controller.
            Intent toSubmit = shadowOf(detail).getNextStartedActivityForResult().intent;
            ActivityController<MonthCardServiceSubmitOrderActivity> c =
                    Robolectric.buildActivity(MonthCardServiceSubmitOrderActivity.class, toSubmit).setup();
            MonthCardServiceSubmitOrderActivity submit = c.get();
            assertEquals("鲁R12345", submit.binding.carNum.getText().toString());
            assertEquals("¥300", submit.binding.payAmount.getText().toString());
            // With pay apps installed, onPayClick creates the order on the server, keeps its id in
            // feeId and launches the pay link that carries that id.
            H5.installPayApps();
            submit.onPayClick(null);
            assertTrue(AppDriver.idleUntil(() -> submit.feeId != null, 10000));
            assertTrue(shadowOf(submit).getNextStartedActivity().getDataString().startsWith("weixin://pay?order_id=" + submit.feeId));
            World.Order order = world.orders.get(submit.feeId);
            assertFalse(order.paid);
            // Pause and resume play the return from the pay app; the resume check asks the server,
            // which still reports unpaid, and the toast says so.
            c.pause().resume();
            assertTrue(AppDriver.idleUntil(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()), 10000));

            // paid (the test's own server call) -> the order detail with add-car
            submit.isPaying = true;
            order.paid = true;
            c.pause().resume();
            assertTrue(AppDriver.idleUntil(() -> {
                Intent next = shadowOf(submit).peekNextStartedActivity();
                return next != null && ParkingMonthDetailActivity.class.getName().equals(next.getComponent().getClassName());
            }, 10000));
            Intent done = shadowOf(submit).getNextStartedActivity();
            assertEquals(submit.feeId, done.getStringExtra("feeID"));
            assertTrue(done.getBooleanExtra("needAddCar", false));

            // the same car again: its service ends past the 7 days ahead it may be bought
            detail.loadBoughtService(true);
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该服务只允许提前7天购买"), 10000));
            assertTrue(detail.binding.boughtTipText.getText().toString().contains("此车已购买服务至"));
        } finally {
            driver.server.stop();
        }
    }
}
