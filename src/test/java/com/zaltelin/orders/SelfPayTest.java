package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import core.common.data.model.PushMessage;
import server.World;

/**
 * Jobs 2 and 3: the self-pay screen: a short plate refused, the saved car from the history -> its
 * self-pay records: the current parking, 11 unpaid exits in pages of 10 with the parking's 20%
 * online discount, 10 chosen by themselves, select all and the totals, the certification button,
 * the "has left" report and its unpaid exit.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfPayTest {

    @Test
    public void recordsDiscountsAndExit() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137021");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            parking.hour_price = 500;
            world.pay.discounts.put("西街停车场", 20);
            world.cars.addCar(user, "鲁R12345", 1, null);
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < 11; i++) {
                world.cars.enter("鲁R12345", 1, parking.parking_id, now - 86400 * (20 - i));
                world.cars.exit("鲁R12345", 1, now - 86400 * (20 - i) + 3000);
            }
            world.cars.enter("鲁R12345", 1, parking.parking_id, now - 5000);

            MainActivity main = OrderDriver.start(driver, "13700137021");
            SelfHelpPaymentActivity pay = OrderDriver.openSelfPay(main);
            assertEquals(1, pay.cars.size());
            OrderDriver.query(pay, "鲁R123");
            assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
            // the saved car from the history list fills the plate with its colour
            CarDriver.withText(pay.carInputView, "历史车辆").performClick();
            OrderDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
            assertEquals("鲁R12345", pay.carInputView.getCarNum());
            OrderDriver.query(pay, "");
            ParkingRecordsDiscountActivity records = OrderDriver.records(pay);
            assertEquals("鲁R12345-1", records.carKey);

            // the current parking (2 started hours so far) and the first page of exits, 10 chosen
            assertTrue(AppDriver.idleUntil(() -> records.parkingAdapter != null, 5000));
            assertEquals("10.00", records.parkingRecords.get(0).amount);
            assertEquals(10, records.discountItems.size());
            assertEquals(4.0, records.discountItems.get(0).getActualAmount(), 0.001);
            assertEquals("¥40.0", records.binding.totalAmountText.getText().toString());
            assertEquals("¥10.0", records.binding.discountAmountText.getText().toString());
            OrderDriver.layout(records);
            assertEquals("-¥1.00", ((android.widget.TextView) records.discountList.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(com.zaltelin.R.id.fee_discount_item_amount)).getText().toString());
            assertEquals("认证有礼", records.binding.authButton.getText().toString());
            assertEquals(View.VISIBLE, records.binding.authButton.getVisibility());
            // a push message names the car itself
            PushMessage push = new PushMessage();
            push.content = "{\"car_id\":\"鲁R12345-1\"}";
            ParkingRecordsDiscountActivity pushed = Robolectric.buildActivity(ParkingRecordsDiscountActivity.class,
                    new Intent(records.getIntent()).putExtra("pushMessage", push)).setup().get();
            assertTrue(AppDriver.idleUntil(() -> pushed.parkingAdapter != null, 5000));
            assertEquals("10.00", pushed.parkingRecords.get(0).amount);

            // the next page: the 11th is not chosen by itself; select all chooses it and hides the current parking
            assertTrue(records.binding.refreshLayout.autoLoadMore());
            assertTrue(AppDriver.idleUntil(() -> records.discountItems.size() == 11, 10000));
            OrderDriver.settle();
            assertFalse(records.discountItems.get(10).selected);
            records.binding.selectAllCheckBox.setChecked(true);
            OrderDriver.settle();
            assertEquals("¥44.0", records.binding.totalAmountText.getText().toString());
            assertEquals(View.GONE, records.parkingList.getVisibility());
            records.binding.selectAllCheckBox.setChecked(false);
            OrderDriver.settle();
            assertEquals("¥0.0", records.binding.totalAmountText.getText().toString());

            // "我已离场": the stay ends now, its fee is a new unpaid exit
            OrderDriver.tapRow(records.parkingList, 0);
            OrderDriver.tapRow(records.parkingList, 0);
            records.parkingList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zaltelin.R.id.record_exit).performClick();
            OrderDriver.confirm();
            assertTrue(AppDriver.idleUntil(() -> records.parkingRecords.isEmpty() && records.arrearRecords.size() == 10
                    && records.nextPageUrl != null, 10000));
            assertEquals(12, world.cars.stays.stream().filter(s -> s.out_time > 0).count());
            assertEquals(10.0, records.arrearRecords.get(0).getTotalFee(), 0.001);

            // select all, then a next page where one record has no discount item: it is chosen and counted
            assertTrue(AppDriver.idleUntil(() -> records.discountItems.size() == 10, 10000));
            OrderDriver.settle();
            world.cars.enter("鲁R12345", 1, parking.parking_id, now - 86400 * 30);
            world.pay.undiscounted.add(world.cars.exit("鲁R12345", 1, now - 86400 * 30 + 3000).order_id);
            records.binding.selectAllCheckBox.setChecked(true);
            assertTrue(records.binding.refreshLayout.autoLoadMore());
            assertTrue(AppDriver.idleUntil(() -> records.discountItems.size() == 13, 10000));
            OrderDriver.settle();
            assertTrue(records.discountItems.get(12).selected);
            assertEquals("¥57.0", records.binding.totalAmountText.getText().toString());
        } finally {
            driver.server.stop();
        }
    }
}
