/*
 * Walks the parking records screen opened from the me tab. The user has one certified car with a
 * finished stay and a current one, and a second car that was never certified. The test checks this
 * month's list and the finished stay's detail with both photos. It then picks an empty earlier
 * month on the picker's wheels, and checks that choosing the uncertified car shows the gate whose
 * button leads to certification.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingRecordDetailActivity;
import com.zaltelin.ui.ParkingRecordsActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/** Job 1: Me -> 停车记录: a certified car's records of the month, one record's detail with photos, the month picker, the certification gate of another car. */
@RunWith(RobolectricTestRunner.class)
public class ParkingRecordsTest {

    @Test
    public void recordsDetailMonthAndGate() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137011");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            parking.hour_price = 300;
            long now = System.currentTimeMillis() / 1000;
            // Certified 40 days back, so both stays fall after certification.
            world.cars.certify(world.cars.addCar(user, "鲁R12345", 1, null), now - 86400 * 40);
            world.cars.addCar(user, "鲁R54321", 1, null);
            // The finished stay runs 4200 s; the second, from 600 s ago, is still open, so this
            // month holds two records.
            world.cars.enter("鲁R12345", 1, parking.parking_id, now - 7200);
            world.cars.exit("鲁R12345", 1, now - 3000);
            world.cars.enter("鲁R12345", 1, parking.parking_id, now - 600);

            MainActivity main = CarDriver.startLoggedIn(driver, "13700137011");
            main.meRadioButton.performClick();
            main.meLayout.binding.recordsItem.performClick();
            ParkingRecordsActivity records = AppDriver.openStarted(main, ParkingRecordsActivity.class);
            // Both the open and the finished stay are listed.
            assertTrue(AppDriver.idleUntil(() -> records.records.size() == 2, 10000));
            assertEquals("鲁R12345", records.binding.plateText.getText().toString());

            // the older, finished stay: its detail with the entry and exit photos
            OrderDriver.tapRow(records.binding.recordRecyclerView, 1);
            ParkingRecordDetailActivity detail = AppDriver.openStarted(records, ParkingRecordDetailActivity.class);
            assertTrue(AppDriver.idleUntil(() -> detail.imageUrls != null, 10000));
            assertEquals("西街停车场", detail.binding.parkName.getText().toString());
            // ¥6.00 at an hour_price of 300 for 4200 s fits two started hours, the same counting
            // the pay tests' expected amounts follow.
            assertEquals("¥6.00", detail.binding.amountText.getText().toString());
            // Two photos, entry then exit, so index 1 is the exit photo.
            assertEquals(2, detail.gridAdapter.getItemCount());
            assertTrue(detail.imageUrls.get(1).endsWith("_out.jpg"));

            // last month: none
            records.binding.monthText.performClick();
            Calendar month = Calendar.getInstance();
            // Calendar rolls January back to December of the year before.
            month.add(Calendar.MONTH, -1);
            // The year wheel counts from minYear and the month wheel from 0, as Calendar.MONTH
            // does: March of year minYear + 1 is indices 1 and 2.
            records.datePickerView.yearWheel.setCurrentItem(month.get(Calendar.YEAR) - records.datePickerView.minYear);
            records.datePickerView.monthWheel.setCurrentItem(month.get(Calendar.MONTH));
            records.datePickerView.confirmView.performClick();
            assertTrue(AppDriver.idleUntil(() -> records.binding.emptyLayout.getVisibility() == View.VISIBLE, 10000));
            assertEquals("当前月份暂无停车记录", records.binding.emptyText.getText().toString());

            // the uncertified car: no records asked, the gate and its certify button
            records.binding.plateText.performClick();
            ListView cars = OrderDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            // Position 1 in the car dialog is the second car, 鲁R54321, which was never certified.
            cars.performItemClick(null, 1, 1);
            AppDriver.idle(200);
            assertEquals("车辆未认证，不支持查看停车记录", records.binding.emptyText.getText().toString());
            assertEquals(View.VISIBLE, records.binding.certifyButton.getVisibility());
            records.binding.certifyButton.performClick();
            AppDriver.openStarted(records, UploadCarIdentityPicActivity.class);
        } finally {
            driver.server.stop();
        }
    }
}
