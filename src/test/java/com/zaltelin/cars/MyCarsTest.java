/*
 * Checks the my cars screen against the fake server. A seeded car shows; a car added on the server
 * shows after the screen pauses and resumes; manage mode deletes a row from both the list and the
 * server; tapping a row or the add button starts the expected screen. The screen is built through
 * an ActivityController from the intent Me starts, so the test can drive its lifecycle.
 */
package com.zaltelin.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.AddCarActivity;
import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.World;

/** Job 1: my cars from Me: the user's cars, reloaded on each resume; manage (delete), add, tap a car for its identity. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    @Test
    public void carsReloadOnResumeManageAddAndIdentity() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.User user = CarDriver.user(driver, "13700137000");
            driver.server.world.cars.addCar(user, "鲁R12345", 1, null);
            MainActivity main = CarDriver.startLoggedIn(driver, "13700137000");
            main.meLayout.binding.carItem.performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            // Keeping the controller is what lets pause().resume() be played below.
            ActivityController<CarInfoActivity> controller = org.robolectric.Robolectric.buildActivity(CarInfoActivity.class, opened).setup();
            CarInfoActivity cars = controller.get();
            assertTrue(AppDriver.idleUntil(() -> cars.adapter != null, 10000));
            assertEquals("鲁R12345", cars.adapter.getItem(0).getCarNumber());

            // a car added elsewhere shows when the screen comes back
            driver.server.world.cars.addCar(user, "鲁R6789学", 2, null);
            // The car was added only on the server, so it can only come in through the reload on
            // resume.
            controller.pause().resume();
            assertTrue(AppDriver.idleUntil(() -> cars.adapter.getCount() == 2, 10000));
            assertEquals("鲁R6789学", cars.adapter.getItem(1).getCarNumber());

            // manage: delete the second car; the list and the server lose it
            cars.binding.titleBar.rightText.performClick();
            // While managing, the title bar's right text shows the done label; the second click on
            // it below ends manage mode.
            assertEquals("完成", cars.binding.titleBar.rightText.getText().toString());
            // The row for position 1 is built with no convertView, so its delete button belongs to
            // the second car.
            View row = cars.adapter.getView(1, null, cars.binding.carListView);
            row.findViewById(com.zaltelin.R.id.car_delete_btn).performClick();
            assertTrue(AppDriver.idleUntil(() -> cars.adapter.getCount() == 1, 10000));
            // The server's own list for the user has one car left, which proves the delete reached
            // the server.
            assertEquals(1, driver.server.world.cars.carsOf(user, null, false).size());
            cars.binding.titleBar.rightText.performClick();

            // a tap on a car opens its identity upload; the add button opens the plate entry
            cars.adapter.getView(0, null, cars.binding.carListView).performClick();
            Intent identity = shadowOf(cars).getNextStartedActivity();
            assertEquals(UploadCarIdentityPicActivity.class.getName(), identity.getComponent().getClassName());
            // The tapped car's plate goes to the upload screen as the carLicenses extra.
            assertEquals("鲁R12345", identity.getStringExtra("carLicenses"));
            cars.binding.addCarView.performClick();
            assertEquals(AddCarActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
        } finally {
            driver.server.stop();
        }
    }
}
