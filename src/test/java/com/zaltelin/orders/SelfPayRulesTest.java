/*
 * Checks three server-side rules through the self-pay screens, in one run against a seeded World.
 * A plate with stays under two colours makes the query open the car picker, and the chosen colour
 * becomes the records screen's car key. Exit reports on that car's current stay are refused while
 * the server's maintenance flag is set, then accepted with the free-charge tip. A saved car whose
 * only stays are under another colour is corrected on the server before its records open.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.SelectPayCarActivity;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/**
 * Jobs 2 and 3, rules: a plate seen in two colours -> choose the car; a saved car of another
 * colour than the server knows -> its colour is corrected first; a stay left at a free
 * parking -> the free-charge tip; exit reports during maintenance -> the maintenance notice.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfPayRulesTest {

    @Test
    public void coloursFreeExitAndMaintenance() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137071");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            parking.hour_price = 500;
            long now = System.currentTimeMillis() / 1000;
            // Colour 1 of this plate gets one finished stay of 6400 seconds at the priced parking,
            // and colour 2 below gets a current stay at the second parking, so the server knows
            // the plate in two colours.
            world.cars.enter("鲁R88888", 1, parking.parking_id, now - 86400);
            world.cars.exit("鲁R88888", 1, now - 80000);
            World.Parking free = world.addParking("371700", "医院停车场", "东街2号", 35.25, 115.49, 50, 10);
            world.cars.enter("鲁R88888", 2, free.parking_id, now - 3600);
            // The car is saved with colour 1, but its only stay, 3600 seconds long and finished,
            // is under colour 2. That finished stay is the single arrear record expected at the
            // end.
            world.cars.addCar(user, "鲁R66666", 1, null);
            world.cars.enter("鲁R66666", 2, parking.parking_id, now - 7200);
            world.cars.exit("鲁R66666", 2, now - 3600);

            MainActivity main = OrderDriver.start(driver, "13700137071");
            SelfHelpPaymentActivity pay = OrderDriver.openSelfPay(main);

            // two colours: the user picks the yellow one
            OrderDriver.query(pay, "鲁R88888");
            assertTrue(AppDriver.idleUntil(() -> shadowStarted(pay, SelectPayCarActivity.class), 10000));
            SelectPayCarActivity select = AppDriver.openStarted(pay, SelectPayCarActivity.class);
            assertEquals(2, select.carLicenses.size());
            // Row 1 of the picker is the second colour, which the car key checked below confirms
            // as colour 2.
            select.binding.carList.getAdapter().getView(1, null, select.binding.carList).performClick();
            select.binding.confirmButton.performClick();
            ParkingRecordsDiscountActivity yellow = OrderDriver.records(select);
            assertEquals("鲁R88888-2", yellow.carKey);
            assertTrue(AppDriver.idleUntil(() -> yellow.parkingRecords.size() == 1, 5000));

            // exit reports: refused during maintenance, then free at a parking without charge
            world.pay.maintenance = true;
            // The same current stay is reported twice with the same argument, and only the
            // maintenance flag differs between the two attempts.
            yellow.submitExitOperation(yellow.parkingRecords.get(0).id, "1");
            AppDriver.idle(500);
            assertTrue(OrderDriver.texts(ShadowDialog.getLatestDialog()).contains("系统维护中"));
            OrderDriver.confirm();
            world.pay.maintenance = false;
            yellow.submitExitOperation(yellow.parkingRecords.get(0).id, "1");
            AppDriver.idle(500);
            assertTrue(OrderDriver.texts(ShadowDialog.getLatestDialog()).contains(yellow.getString(R.string.free_charge_tips)));
            OrderDriver.confirm();
            // Once the report is accepted the current stay is gone, so the list empties.
            assertTrue(AppDriver.idleUntil(() -> yellow.parkingRecords.isEmpty(), 5000));

            // the saved blue car is known only as yellow: it is corrected before its records open
            OrderDriver.query(pay, "\b\b\b\b\b\b\b鲁R66666");
            ParkingRecordsDiscountActivity corrected = OrderDriver.records(pay);
            assertEquals("鲁R66666-2", corrected.carKey);
            // The server's saved car now carries colour 2, the colour its stays were recorded
            // under.
            assertEquals(2, world.cars.find(user, "鲁R66666", 2).plate_color);
            assertEquals(1, corrected.arrearRecords.size());
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Peeks without taking the intent, so AppDriver.openStarted can still take the same one
     * afterwards. It matches on the component class name, and the caller polls until the query
     * result has started the picker.
     */
    static boolean shadowStarted(Activity from, Class<?> type) {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(type.getName());
    }
}
