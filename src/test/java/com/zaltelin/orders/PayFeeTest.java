/*
 * Checks paying the fee of a stay still in progress. The records screen's 缴费 opens the confirm
 * screen, whose totals, 20% online discount and ¥3 coupon are checked. Payment is then tried with
 * no pay app, with the WeChat app coming back unpaid, with a failed pay broadcast, and after the
 * world marks the order paid. The helpers that open these screens, wait for them, tap pay and play
 * back the pay app's return are shared with PayFeeArrearsTest. The test ends with the records
 * reloaded and the car leaving with nothing to pay.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.h5.H5;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OrderRoutes;
import server.World;

/**
 * Job 4: a current parking's "缴费" -> 确认支付 with the 20% online discount, a ¥3 coupon, the certify button; no pay
 * app, then the WeChat stand-in (unpaid: status polling says so), then paid by the test's own call -> fee orders, and
 * the records reload; the car then leaves with nothing left to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFeeTest {

    /** Logs in, queries the plate and opens its self-pay records. */
    static ParkingRecordsDiscountActivity records(AppDriver driver, String mobile, String plate) throws Exception {
        MainActivity main = OrderDriver.start(driver, mobile);
        SelfHelpPaymentActivity pay = OrderDriver.openSelfPay(main);
        OrderDriver.query(pay, plate);
        return OrderDriver.records(pay);
    }

    static ParkingRecordsSubmitOrderActivity submit(android.app.Activity from) throws Exception {
        ParkingRecordsSubmitOrderActivity submit = AppDriver.openStarted(from, ParkingRecordsSubmitOrderActivity.class);
        // Ready only once submit is no longer blocked and the coupons have loaded; the amounts
        // asserted afterwards depend on both.
        assertTrue(AppDriver.idleUntil(() -> !submit.submitBlocked && !submit.couponsLoading, 10000));
        return submit;
    }

    /** Taps 确认支付 and lets the order be made. */
    static void payClick(ParkingRecordsSubmitOrderActivity submit) throws Exception {
        submit.binding.payButton.performClick();
        // 500 ms on the main looper for the order to be made and any pay app to be opened.
        AppDriver.idle(500);
    }

    /** The pay app came back (not paid, result 2) and the screen resumes: its order state is asked. */
    static void back(ParkingRecordsSubmitOrderActivity submit) throws Exception {
        // Answers the pay app's request with result code 2 and no data, as when it comes back
        // unpaid.
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, 2, null);
        // Pausing then resuming makes the screen ask for the order's state, as on a return from
        // the pay app.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(submit);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(submit);
        AppDriver.idle(500);
    }

    /** Takes the screens the activity started; returns the (last) one of that class (any class: null). */
    static Intent started(android.app.Activity activity, Class<?> type) {
        Intent found = null;
        // Each getNextStartedActivity call removes one intent, so this leaves the queue empty and
        // later calls see only screens started after it.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // && binds tighter than ||: a null type takes every intent, otherwise only intents
            // whose explicit component has that class name, so an implicit intent such as the pay
            // app's never matches a class. With a queue of fee list then pay app and a null type,
            // the pay app intent is returned.
            found = type == null || next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : found;
        }
        return found;
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void payParkingFee() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137031");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            // 5000 s is two started hours: ¥10.0 at 500 per hour.
            parking.hour_price = 500;
            // 20% of ¥10.0 is the ¥2.0 discount, leaving ¥8.0.
            world.pay.discounts.put("西街停车场", 20);
            world.cars.addCar(user, "鲁R12345", 1, null);
            world.cars.enter("鲁R12345", 1, parking.parking_id, System.currentTimeMillis() / 1000 - 5000);
            // The coupon of 300, shown below as -¥ 3.0.
            OrderRoutes.Coupon coupon = world.pay.addCoupon(user, "停车券", 1, 300, 0);

            ParkingRecordsDiscountActivity records = records(driver, "13700137031", "鲁R12345");
            assertTrue(AppDriver.idleUntil(() -> records.parkingAdapter != null, 5000));
            // Lays the list out so row 0 has a view holder for the next line.
            OrderDriver.tapRow(records.parkingList, 0);
            records.parkingList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_pay).performClick();
            ParkingRecordsSubmitOrderActivity submit = submit(records);
            assertEquals("确认支付", text(submit.binding.titleBar.titleText));
            assertEquals("¥ 10.0", text(submit.binding.totalFeeText));
            assertEquals("¥ 2.0", text(submit.binding.discountText));
            assertEquals("¥ 8.0", text(submit.binding.payAmountText));
            assertEquals("优惠券1张", text(submit.binding.couponCountText));
            // The certify text arrives later than the totals, so it has its own wait.
            assertTrue(AppDriver.idleUntil(() -> "认证有礼".equals(text(submit.binding.certifyButton)), 5000));
            assertEquals(View.VISIBLE, submit.binding.certifyButton.getVisibility());

            // the coupon popup: the ¥3 coupon
            submit.binding.couponLayout.performClick();
            ViewGroup popup = submit.couponPopupView;
            popup.getChildAt(0).performClick();
            assertEquals(coupon.id, submit.selectedCoupon.id);
            assertEquals("-¥ 3.0", text(submit.binding.couponText));
            // ¥8.0 less the ¥3.0 coupon.
            assertEquals("¥ 5.0", text(submit.binding.payAmountText));

            // no pay app on the device: the order stays unpaid
            payClick(submit);
            // The order is made even though no pay app is found, so an unpaid ¥5.0 order exists
            // after this.
            assertEquals("未安装支付应用", ShadowToast.getTextOfLatestToast());
            assertFalse(submit.payPresenter.paying);
            String first = submit.payPresenter.orderId;
            assertEquals(5.0, world.orders.get(first).amount, 0.001);

            // the WeChat stand-in answers unpaid: back on the screen the order's state says so
            H5.installPayApps();
            payClick(submit);
            Intent payApp = shadowOf(submit).peekNextStartedActivityForResult().intent;
            assertTrue(payApp.getDataString().startsWith("weixin://wxpay/bizpayurl?order_id=" + submit.payPresenter.orderId));
            assertTrue(submit.payPresenter.paying);
            // Back from the pay app unpaid; on resume the server still reports the order unpaid.
            back(submit);
            assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
            assertFalse(submit.payPresenter.paying);
            assertFalse(world.orders.get(submit.payPresenter.orderId).paid);

            // a failed pay result broadcast: no longer paying, nothing opens, the order is asked again
            started(submit, null);
            // Set by hand so the failure broadcast has a paying state to end.
            submit.payPresenter.paying = true;
            // Error code -1 for wechat, sent through the local broadcast manager with the pay
            // result action.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(submit).sendBroadcast(
                    new Intent(app.parking.pay.PayConstants.PAY_RESULT_ACTION).putExtra("payType", "wechat").putExtra("payErrCode", "-1"));
            AppDriver.idle(300);
            assertFalse(submit.payPresenter.paying);
            assertEquals(null, started(submit, null));

            // paid (the test's own call): the return opens the fee orders, offering to add the plate; the coupon is spent
            payClick(submit);
            String paid = submit.payPresenter.orderId;
            // Marked paid in the world before back, so the resume finds it paid.
            OrderRoutes.markPaid(world, paid);
            back(submit);
            // The paid return opens the fee order list with needAddCar set and closes this screen.
            Intent next = started(submit, ParkingFeeOrderListActivity.class);
            assertTrue(next.getBooleanExtra("needAddCar", false));
            assertTrue(world.orders.get(paid).paid);
            assertTrue(submit.isFinishing());

            // back on the records (result 4): they reload, the paid stay owes nothing, a second 缴费 asks for nothing
            assertEquals(4, shadowOf(submit).getResultCode());
            // Delivered by hand with request code 2, the code the submit screen is started with.
            records.onActivityResult(2, 4, shadowOf(submit).getResultIntent());
            // The reload is done once row 0 shows a current fee of ¥0.00.
            assertTrue(AppDriver.idleUntil(() -> records.parkingList.findViewHolderForAdapterPosition(0) != null && "当前费用 ¥0.00".equals(
                    text(records.parkingList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_fee))), 10000));
            OrderDriver.tapRow(records.parkingList, 0);
            View row = records.parkingList.findViewHolderForAdapterPosition(0).itemView;
            row.findViewById(R.id.record_pay).performClick();
            // A second 缴费 opens a new confirm screen whose total is ¥0.0.
            assertEquals("¥ 0.0", text(submit(records).binding.totalFeeText));

            // "我已离场" right after: the paid stay is not billed again, nothing is left to pay
            row.findViewById(R.id.record_exit).performClick();
            // Confirms leaving; the server then finds nothing to bill and answers with 无需缴费.
            OrderDriver.confirm();
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                    && String.valueOf(((ConfirmDialog) ShadowDialog.getLatestDialog()).message).contains("无需缴费"), 10000));
            OrderDriver.confirm();
            // After the second confirm the stay is over, so the list empties and the empty view
            // shows.
            assertTrue(AppDriver.idleUntil(() -> records.parkingRecords.isEmpty() && records.binding.emptyView.getVisibility() == View.VISIBLE, 10000));
        } finally {
            // Stopped in finally so a failed assertion still shuts the server down.
            driver.server.stop();
        }
    }
}
