/*
 * Seeds a parking and one car's stays on both sides of a month start and of the car's
 * certification on the fake server. It then opens the car's parking records from the home bar
 * through the car detail. Month starts come from the local calendar in epoch seconds. The test
 * checks this month's first page of 20, the price of the stay still in progress, the second page
 * after pull-up, and last month chosen through the month picker, where only stays after
 * certification count.
 */
package com.zaltelin.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.CarDetailActivity;
import com.zaltelin.ui.CarParkingRecordsActivity;
import com.zaltelin.ui.MainActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 6: a certified car's parking records from its detail: this month in pages of 20, another month by the month picker. */
@RunWith(RobolectricTestRunner.class)
public class CarRecordsTest {

    @Test
    public void monthPagesAndMonthPicker() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137004");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            parking.hour_price = 300;
            // Milliseconds are left as they were and the division by 1000 drops them, so thisMonth
            // and lastMonth are whole seconds at local midnight on the first.
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.set(Calendar.HOUR_OF_DAY, 0);
            month.set(Calendar.MINUTE, 0);
            month.set(Calendar.SECOND, 0);
            long thisMonth = month.getTimeInMillis() / 1000;
            // Going back one month from the first of a month always lands on the first of the
            // previous month, across a year end too.
            month.add(Calendar.MONTH, -1);
            long lastMonth = month.getTimeInMillis() / 1000;
            // two stays last month, one of them before the car was certified; 25 this month, the last one still parked
            world.cars.enter("鲁R12345", 1, parking.parking_id, lastMonth + 3600);
            world.cars.exit("鲁R12345", 1, lastMonth + 7200);
            world.cars.certify(world.cars.addCar(user, "鲁R12345", 1, null), lastMonth + 86400);
            world.cars.enter("鲁R12345", 1, parking.parking_id, lastMonth + 2 * 86400);
            world.cars.exit("鲁R12345", 1, lastMonth + 2 * 86400 + 5400);
            // 25 stays one minute apart, each 30 s long, except the last one (i = 24), which never
            // exits.
            for (int i = 0; i < 25; i++) {
                world.cars.enter("鲁R12345", 1, parking.parking_id, thisMonth + i * 60);
                if (i < 24) {
                    world.cars.exit("鲁R12345", 1, thisMonth + i * 60 + 30);
                }
            }

            MainActivity main = CarDriver.startLoggedIn(driver, "13700137004");
            assertTrue(AppDriver.idleUntil(() -> "鲁R12345".equals(main.homeLayout.binding.bottomBar.plateText.getText().toString()), 10000));
            main.homeLayout.binding.bottomBar.trackText.performClick();
            CarDetailActivity detail = AppDriver.openStarted(main, CarDetailActivity.class);
            // The record row gets its click listener only once the detail has loaded, so the test
            // waits for that listener.
            assertTrue(AppDriver.idleUntil(() -> detail.binding.recordLayout.hasOnClickListeners(), 10000));
            // asked is taken before the click so the price check can accept a price made at the
            // request time or at the answer time.
            long asked = System.currentTimeMillis() / 1000;
            detail.binding.recordLayout.performClick();
            CarParkingRecordsActivity records = AppDriver.openStarted(detail, CarParkingRecordsActivity.class);

            // this month: 20, then the last 5 on pull-up, newest first, and the closing row
            assertTrue(AppDriver.idleUntil(() -> records.records.size() == 20, 10000));
            assertEquals(20, records.adapter.getItemCount());
            // Newest first: the open stay, entered at thisMonth + 1440 s, is row 0.
            assertEquals((double) thisMonth + 24 * 60, records.records.get(0).inTime, 0);
            // the stay in progress is priced up to when it was asked (¥3.00 each started hour)
            String parked = records.records.get(0).amount;
            long in = thisMonth + 24 * 60, answered = System.currentTimeMillis() / 1000;
            // Each started hour costs 3.00 because hour_price is 300, and the + 3599 rounds the
            // integer division up. Parked 61 s gives (61 + 3599) / 3600 = 1, so 3.00; parked 3601
            // s gives 2, so 6.00.
            assertTrue(parked, parked.equals(String.format("%.2f", (asked - in + 3599) / 3600 * 3.0))
                    || parked.equals(String.format("%.2f", (answered - in + 3599) / 3600 * 3.0)));
            assertTrue(records.binding.refreshLayout.autoLoadMore());
            assertTrue(AppDriver.idleUntil(() -> records.records.size() == 25, 10000));
            // The adapter holds one row more than the records, for the closing row.
            assertEquals(26, records.adapter.getItemCount());
            // Row 24 is this month's oldest stay; at 30 s long it is one started hour.
            assertEquals("3.00", records.records.get(24).amount);

            // last month: only the stay after the certification, ¥6.00 for 2 started hours
            records.binding.monthText.performClick();
            month.setTimeInMillis(lastMonth * 1000);
            // The year wheel counts from minYear. In minYear the month wheel starts at minMonth,
            // so the Calendar month (0-based) is shifted by minMonth - 1; in other years it is
            // used as it is.
            records.monthPicker.yearWheel.setCurrentItem(month.get(Calendar.YEAR) - records.monthPicker.minYear);
            records.monthPicker.monthWheel.setCurrentItem(month.get(Calendar.MONTH) - (month.get(Calendar.YEAR) == records.monthPicker.minYear ? records.monthPicker.minMonth - 1 : 0));
            records.monthPicker.confirmView.performClick();
            assertTrue(AppDriver.idleUntil(() -> records.records.size() == 1, 10000));
            // Only the stay after certification shows: 5400 s is 2 started hours, so 6.00.
            assertEquals("6.00", records.records.get(0).amount);
            assertEquals(View.VISIBLE, records.binding.refreshLayout.getVisibility());
        } finally {
            driver.server.stop();
        }
    }
}
