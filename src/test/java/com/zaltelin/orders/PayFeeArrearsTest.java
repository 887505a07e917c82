/*
 * Exercises paying a car's unpaid exits from the self-pay records: two exits picked together
 * become one merged order. Its payment is then tried with a pay way down, with the park system in
 * maintenance and with a coupon spent elsewhere, each switched on in the world just before the
 * tap. The merged order is then paid through the Alipay intent and marked paid directly in the
 * world. After that, a single exit is paid alone and an exit already paid is refused. One records
 * screen starts every submit screen for result with request code 2.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OrderRoutes;
import server.World;

/**
 * Job 4: two unpaid exits chosen together -> one merged order; the pay errors by code (pay way under maintenance,
 * park system down, coupon unusable); paid by the test's own call; an exit already paid can't be opened to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFeeArrearsTest {

    /** Two unpaid exits chosen together: one merged order; pay errors by code; a single exit. */
    @Test
    public void payArrearsAndErrors() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137032");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            // At 500 per hour each 3000 s stay is expected at ¥5.0, so the pair comes to ¥10.0.
            parking.hour_price = 500;
            world.cars.addCar(user, "鲁R22222", 1, null);
            long now = System.currentTimeMillis() / 1000;
            // Two exits, three and two days back, neither paid.
            for (int i = 0; i < 2; i++) {
                world.cars.enter("鲁R22222", 1, parking.parking_id, now - 86400 * (3 - i));
                world.cars.exit("鲁R22222", 1, now - 86400 * (3 - i) + 3000);
            }
            // The coupon expected below to take ¥10.0 down to ¥8.0.
            OrderRoutes.Coupon coupon = world.pay.addCoupon(user, "八折券", 2, 0, 80);

            ParkingRecordsDiscountActivity records = PayFeeTest.records(driver, "13700137032", "鲁R22222");
            // Both exits are already chosen, so submit goes straight to one merged order.
            assertEquals(2, records.discountItems.size());
            records.binding.submitButton.performClick();
            ParkingRecordsSubmitOrderActivity submit = PayFeeTest.submit(records);
            assertTrue(submit.mergeOrders);
            assertEquals("¥ 10.0", PayFeeTest.text(submit.binding.totalFeeText));
            // No online discount is set for this park here, so the discount row is hidden.
            assertEquals(View.GONE, submit.binding.discountLayout.getVisibility());
            assertEquals(View.VISIBLE, submit.binding.expandRecordsText.getVisibility());
            assertEquals("包含2条记录，点击可展开", PayFeeTest.text(submit.binding.expandRecordsText));
            submit.binding.expandRecordsText.performClick();
            assertEquals(View.VISIBLE, submit.binding.recordList.getVisibility());
            // Expanding lists both exits of the merged order.
            assertEquals(2, submit.binding.recordList.getAdapter().getCount());

            // WeChat under maintenance: offered to change to Alipay
            world.pay.payWaysDown.add("allinpay_wxapp");
            PayFeeTest.payClick(submit);
            Dialog change = ShadowDialog.getLatestDialog();
            assertTrue(OrderDriver.texts(change).contains("抱歉，您所选的支付方式正在维护"));
            change.findViewById(R.id.dialog_confirm).performClick();
            // Confirming switches to Alipay, which later taps keep using.
            assertEquals("allinpay_aliapp", submit.selectedPayWay.code);

            // the park system is down: a notice, the screen stays
            world.pay.maintenance = true;
            PayFeeTest.payClick(submit);
            assertTrue(OrderDriver.texts(ShadowDialog.getLatestDialog()).contains("停车场系统异常，请您稍后再试！"));
            OrderDriver.confirm();
            world.pay.maintenance = false;

            // the 20% off coupon was spent elsewhere: dropped with a notice
            submit.binding.couponLayout.performClick();
            // The popup's first row is the only coupon.
            submit.couponPopupView.getChildAt(0).performClick();
            assertEquals("¥ 8.0", PayFeeTest.text(submit.binding.payAmountText));
            // Removed in the world after it was chosen, so the server refuses it at pay time while
            // the screen still shows it.
            world.pay.coupons.remove(coupon);
            PayFeeTest.payClick(submit);
            assertTrue(OrderDriver.texts(ShadowDialog.getLatestDialog()).contains("当前您选择的优惠券无法使用"));
            // The screen drops the coupon and goes back to the full ¥10.0.
            assertEquals(null, submit.selectedCoupon);
            assertEquals("¥ 10.0", PayFeeTest.text(submit.binding.payAmountText));
            OrderDriver.confirm();

            // Alipay stand-in, paid by the test: both exits are paid by the one merged order
            H5.installPayApps();
            PayFeeTest.payClick(submit);
            // peek leaves the pay app's request queued so back can answer it later.
            Intent payApp = shadowOf(submit).peekNextStartedActivityForResult().intent;
            assertTrue(payApp.getDataString().startsWith("alipays://"));
            // Looked up by the id the screen got; with the coupon gone the order is the full ¥10.0
            // over both exits.
            World.Order order = world.orders.get(submit.payPresenter.orderId);
            assertEquals(2, order.merged.size());
            assertEquals(10.0, order.amount, 0.001);
            // Paid in the world, not through the app; back then delivers the app's result and
            // resumes the screen.
            OrderRoutes.markPaid(world, order.order_id);
            PayFeeTest.back(submit);
            // One payment marks each merged exit paid.
            assertTrue(order.merged.get(0).paid && order.merged.get(1).paid);
            // the fee orders it opens list the merged payment
            ParkingFeeOrderListActivity fees = org.robolectric.Robolectric.buildActivity(ParkingFeeOrderListActivity.class,
                    PayFeeTest.started(submit, ParkingFeeOrderListActivity.class)).setup().get();
            // started drains all of the submit screen's intents and builds the list from the last
            // fee-list one; the wait ends once an item holds the merged order.
            assertTrue(AppDriver.idleUntil(() -> fees.items.stream().anyMatch(i -> i.order != null && order.order_id.equals(i.order.getOrderId())), 10000));

            // a single unpaid exit (as the records screen opens it with one chosen): its own order, paid by the test
            world.pay.payWaysDown.clear();
            world.cars.enter("鲁R22222", 1, parking.parking_id, now - 7200);
            // Exactly one hour, expected at ¥5.0; the exit returns the order whose id is passed on
            // as the record.
            String single = world.cars.exit("鲁R22222", 1, now - 3600).order_id;
            // Opened the way the records screen opens it for one chosen exit, with request code 2.
            records.startActivityForResult(new Intent(records, ParkingRecordsSubmitOrderActivity.class)
                    .putExtra("car_num", "鲁R22222").putExtra("is_arrearage_record", true).putExtra("record_ids", single)
                    .putExtra("record_list", new java.util.ArrayList<>(java.util.List.of(new app.base.data.model.ParkingRecord(
                            single, "西街停车场", now - 7200, now - 3600, null)))), 2);
            ParkingRecordsSubmitOrderActivity one = PayFeeTest.submit(records);
            // A single record is not merged.
            assertFalse(one.mergeOrders);
            assertEquals("¥ 5.0", PayFeeTest.text(one.binding.payAmountText));
            assertEquals(1, one.binding.recordList.getAdapter().getCount());
            PayFeeTest.payClick(one);
            World.Order singleOrder = world.orders.get(one.payPresenter.orderId);
            // The pay order still lists its one exit in merged.
            assertEquals(single, singleOrder.merged.get(0).order_id);
            assertEquals(5.0, singleOrder.amount, 0.001);
            OrderRoutes.markPaid(world, singleOrder.order_id);
            PayFeeTest.back(one);
            assertTrue(world.orders.get(single).paid);

            // an exit already paid: nothing to pay, the screen closes
            records.startActivityForResult(new Intent(records, ParkingRecordsSubmitOrderActivity.class)
                    .putExtra("car_num", "鲁R22222").putExtra("is_arrearage_record", true)
                    .putExtra("record_ids", order.merged.get(0).order_id)
                    .putExtra("record_list", new java.util.ArrayList<>(java.util.List.of(new app.base.data.model.ParkingRecord(
                            order.merged.get(0).order_id, "西街停车场", now, now, null)))), 2);
            // The record passed is an exit the merged order has already paid.
            ParkingRecordsSubmitOrderActivity again = AppDriver.openStarted(records, ParkingRecordsSubmitOrderActivity.class);
            // Gives the screen time to ask the server about the record and close.
            AppDriver.idle(1000);
            assertTrue(again.isFinishing());
            // The refusal comes as a toast.
            assertEquals("欠费记录不存在", ShadowToast.getTextOfLatestToast());
        } finally {
            driver.server.stop();
        }
    }
}
