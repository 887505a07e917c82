/*
 * Drives choosing the current car from the home bar. The plate text starts SelectCarListActivity
 * for a result with request code 3, and the test builds that activity itself. It adds a car
 * through AddCarActivity from the list's row after the cars and checks that the list reloads on
 * resume. It then returns a chosen car and passes the result to MainActivity.onActivityResult, as
 * the system would, and checks the home bar's plate and colour.
 */
package com.zaltelin.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.AddCarActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.SelectCarListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.World;

/** Job 4: choose the current car from the home bar; the choice goes back to MainActivity (request 3); a car added from the list shows in it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarTest {

    @Test
    public void chosenCarReturnsToHomeAndAddedCarJoinsTheList() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.User user = CarDriver.user(driver, "13700137005");
            driver.server.world.cars.addCar(user, "鲁R12345", 1, null);
            driver.server.world.cars.addCar(user, "鲁R6789学", 2, null);
            MainActivity main = CarDriver.startLoggedIn(driver, "13700137005");
            assertTrue(AppDriver.idleUntil(() -> "鲁R12345".equals(main.homeLayout.binding.bottomBar.plateText.getText().toString()), 10000));

            main.homeLayout.binding.bottomBar.plateText.performClick();
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(3, request.requestCode);
            ActivityController<SelectCarListActivity> controller = Robolectric.buildActivity(SelectCarListActivity.class, request.intent).setup();
            SelectCarListActivity select = controller.get();
            ListView list = select.binding.carList;
            assertTrue(AppDriver.idleUntil(() -> select.carAdapter != null, 10000));
            // The list opens with position 0 checked, the car the home bar shows.
            assertEquals(0, list.getCheckedItemPosition());

            // a car added from the list's last row is in the list when it comes back
            list.performItemClick(null, 2, 2);
            // With two cars, position 2 is the row after them; tapping it starts the add screen
            // with isFromSelectCarList set.
            Intent addIntent = shadowOf(select).getNextStartedActivity();
            assertTrue(addIntent.getBooleanExtra("isFromSelectCarList", false));
            AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, addIntent).setup().get();
            // Idling lets the add screen and its plate keyboard come up before typing.
            AppDriver.idle(300);
            // Typing goes through the plate keyboard, and the helper follows its swap to number
            // keys.
            CarDriver.type(add.plateKeyboard, "鲁RA1234");
            CarDriver.withText(add.plateInputView, "添加").performClick();
            // Choosing the blue plate in the colour dialog completes the add.
            CarDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "蓝牌").performClick();
            assertTrue(AppDriver.idleUntil(add::isFinishing, 10000));
            Intent back = shadowOf(add).getNextStartedActivity();
            assertEquals(SelectCarListActivity.class.getName(), back.getComponent().getClassName());
            // The way back starts SelectCarListActivity with CLEAR_TOP and SINGLE_TOP, which
            // reuses the list already open; the pause and resume below play the return.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
            controller.pause().resume();
            // The adapter now holds one row more than before the add.
            assertTrue(AppDriver.idleUntil(() -> select.carAdapter.getCount() == 4, 10000));

            // nothing checked in the new list: asked to choose; then the second car goes back to the home bar
            list.clearChoices();
            // With its choices cleared, confirm finds no checked row and shows the prompt toast
            // instead of returning a result.
            select.binding.confirmButton.performClick();
            assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
            list.performItemClick(null, 1, 1);
            select.binding.confirmButton.performClick();
            assertTrue(select.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
            Intent result = shadowOf(select).getResultIntent();
            assertEquals("鲁R6789学", result.getStringExtra("carLicenses"));
            // the system hands the result to the caller
            main.onActivityResult(request.requestCode, shadowOf(select).getResultCode(), result);
            // Idling after the result is handed over lets the home bar update.
            AppDriver.idle(300);
            assertEquals("鲁R6789学", main.homeLayout.binding.bottomBar.plateText.getText().toString());
            // The second car was seeded with 2 as its last argument, and the map controller's
            // plateColor is expected to be 2.
            assertEquals(2, main.homeLayout.mapController.plateColor);
        } finally {
            driver.server.stop();
        }
    }
}
