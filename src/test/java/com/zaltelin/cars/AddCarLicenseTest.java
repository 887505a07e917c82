/*
 * Adds a new-energy plate through the eight-position licence view, reached from the parking
 * records of a user with no cars, then checks the server's refusals on a second screen. Keys go to
 * the view's keyboard through CarDriver.type, where \b deletes, and the new-energy hint tracks
 * whether the eighth position is filled. A non-null groupId is taken as the sign that each screen
 * finished loading. The user's car count in the world stays at one, showing neither refusal stored
 * a car.
 */
package com.zaltelin.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.AddCarLicenseActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingRecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.World;

/** Job 2: the 8-position licence view from the parking records of a user without cars; the new-energy and small-exemption hints. */
@RunWith(RobolectricTestRunner.class)
public class AddCarLicenseTest {

    @Test
    public void newEnergyPlateFromParkingRecordsAndServerRefusals() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.User user = CarDriver.user(driver, "13700137002");
            MainActivity main = CarDriver.startLoggedIn(driver, "13700137002");
            // With no cars, the records screen offers the plate entry, whose tap opens the licence
            // view.
            main.meLayout.binding.recordsItem.performClick();
            ParkingRecordsActivity records = AppDriver.openStarted(main, ParkingRecordsActivity.class);
            assertTrue(AppDriver.idleUntil(() -> records.cars != null, 10000));
            records.binding.plateText.performClick();
            AddCarLicenseActivity add = AppDriver.openStarted(records, AddCarLicenseActivity.class);
            assertTrue(AppDriver.idleUntil(() -> add.groupId != null, 10000));
            assertEquals(View.GONE, add.licenseView.exemptionTip.getVisibility());

            // 8 characters: the hint shows until the 8th is typed; a deleted 8th brings it back
            CarDriver.type(add.keyboard, "鲁RD1234");
            assertEquals(View.VISIBLE, add.licenseView.newEnergyHint.getVisibility());
            CarDriver.type(add.keyboard, "5");
            assertEquals(View.GONE, add.licenseView.newEnergyHint.getVisibility());
            CarDriver.type(add.keyboard, "\b");
            assertEquals(View.VISIBLE, add.licenseView.newEnergyHint.getVisibility());
            CarDriver.type(add.keyboard, "6");
            assertEquals("鲁RD12346", add.licenseView.getPlate());
            add.findViewById(R.id.confirm_button).performClick();
            assertTrue(AppDriver.idleUntil(add::isFinishing, 10000));
            // The screen finishes once the server accepts, and the stored car has colour 5 with no
            // colour dialog shown, unlike the seven-character plate in AddCarTest.
            assertEquals(5, driver.server.world.cars.carsOf(user, null, false).get(0).plate_color);

            // the same plate again, then a new-energy plate without D/F: the server's refusals
            AddCarLicenseActivity again = Robolectric.buildActivity(AddCarLicenseActivity.class,
                    new Intent().putExtra("fromSmallExemption", true)).setup().get();
            assertTrue(AppDriver.idleUntil(() -> again.groupId != null, 10000));
            assertEquals(View.VISIBLE, again.licenseView.exemptionTip.getVisibility());
            CarDriver.type(again.keyboard, "鲁RD12346");
            again.findViewById(R.id.confirm_button).performClick();
            assertTrue(AppDriver.idleUntil(() -> "该车辆已添加".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // Tapping the third position and typing 1 replaces its D, giving 鲁R112346, an
            // eight-character plate with neither D nor F there.
            again.licenseView.plateChar3.performClick();
            CarDriver.type(again.keyboard, "1");
            again.findViewById(R.id.confirm_button).performClick();
            assertTrue(AppDriver.idleUntil(() -> "新能源车牌号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertEquals(1, driver.server.world.cars.carsOf(user, null, false).size());
        } finally {
            driver.server.stop();
        }
    }
}
