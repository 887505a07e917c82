/*
 * Adds a car from Me → car info on the custom plate keyboard, then shows two server refusals and
 * one local one on a fresh add screen. Typing goes through CarDriver.type, where \b deletes the
 * last character; the keyboard starts on province keys and switches to letters and digits after
 * the first character. Tapping 添加 on a seven-character plate opens a colour dialog, and the chosen
 * colour goes to the server with the plate, while the eight-position form reached by + is sent
 * without that dialog. A plate too short for either form is refused with a toast before any
 * request.
 */
package com.zaltelin.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.AddCarActivity;
import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.World;

/** Job 2: add a car on the plate keyboard with the colour choice; bad and duplicate plates refused by the server. */
@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    @Test
    public void addPlateWithColourThenServerRefusesDuplicateAndBadPlate() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.User user = CarDriver.user(driver, "13700137001");
            MainActivity main = CarDriver.startLoggedIn(driver, "13700137001");
            main.meLayout.binding.carItem.performClick();
            CarInfoActivity cars = AppDriver.openStarted(main, CarInfoActivity.class);
            cars.binding.addCarView.performClick();
            AddCarActivity add = AppDriver.openStarted(cars, AddCarActivity.class);
            assertTrue(AppDriver.idleUntil(() -> add.groupId != null, 10000));

            // the province keys first, then letters and digits; a blue-looking plate asks for its colour
            assertEquals(add.plateKeyboard.provinceKeyboard, add.plateKeyboard.plateKeys.getKeyboard());
            CarDriver.type(add.plateKeyboard, "鲁R3N6");
            assertEquals(add.plateKeyboard.charKeyboard, add.plateKeyboard.plateKeys.getKeyboard());
            // 4 and then backspace leave nothing behind, so P8 follows 鲁R3N6.
            CarDriver.type(add.plateKeyboard, "4\bP8");
            assertEquals("鲁R3N6P8", add.plateInputView.getCarNum());
            CarDriver.withText(add.plateInputView, "添加").performClick();
            Dialog colors = ShadowDialog.getLatestDialog();
            CarDriver.withText(colors.getWindow().getDecorView(), "黄牌").performClick();
            // Success finishes the screen, shows a toast and reopens the car list.
            assertTrue(AppDriver.idleUntil(add::isFinishing, 10000));
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            assertEquals(CarInfoActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
            // Choosing yellow stores colour 2.
            assertEquals(2, driver.server.world.cars.carsOf(user, null, true).get(0).plate_color);

            // the same plate and colour again: the server's refusal; a new-energy plate without D/F: refused too
            AddCarActivity again = Robolectric.buildActivity(AddCarActivity.class).setup().get();
            // A fixed wait is used here instead of the groupId wait used for the first screen.
            AppDriver.idle(300);
            CarDriver.type(again.plateKeyboard, "鲁R3N6P8");
            CarDriver.withText(again.plateInputView, "添加").performClick();
            CarDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "黄牌").performClick();
            assertTrue(AppDriver.idleUntil(() -> "该车辆已添加".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // clear() empties the input, so the next plate starts again from the province key.
            again.plateInputView.clear();
            // The + position turns the input into the eight-character form; after 鲁R12 the digit
            // keys are shown.
            CarDriver.withText(again.plateInputView, "+").performClick();
            CarDriver.type(again.plateKeyboard, "鲁R12");
            assertEquals(View.VISIBLE, again.plateKeyboard.numberKeys.getVisibility());
            // 鲁R123456 has eight characters but no D or F, so the server refuses it and the count
            // stays at one.
            CarDriver.type(again.plateKeyboard, "3456");
            CarDriver.withText(again.plateInputView, "添加").performClick();
            assertTrue(AppDriver.idleUntil(() -> "新能源车牌号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertEquals(1, driver.server.world.cars.carsOf(user, null, false).size());

            // too short: refused before the server
            again.plateInputView.clear();
            CarDriver.type(again.plateKeyboard, "鲁R12");
            CarDriver.withText(again.plateInputView, "添加").performClick();
            // The toast is checked without waiting because the length check runs during the click
            // itself.
            assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        } finally {
            driver.server.stop();
        }
    }
}
