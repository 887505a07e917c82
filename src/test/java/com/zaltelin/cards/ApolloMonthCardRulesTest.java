/*
 * Checks two refusals of the road month card on one product screen opened straight from an intent.
 * A user with one yellow and one blue saved car is created first. Choosing the yellow car shows a
 * refusal. The blue car then goes twice through car, dates, pay and submit. The first order is
 * marked paid directly in the server's world, so the second order for the same car and dates must
 * be refused with a toast and get no order id.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardSubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.CardRoutes;
import server.World;

/** Job 2 rules: a yellow saved car is refused on the product screen; a car with a paid card for the period can't order another. */
@RunWith(RobolectricTestRunner.class)
public class ApolloMonthCardRulesTest {

    @Test
    public void yellowCarRefusedAndNoSecondCardForThePeriod() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137029");
            // The third argument is the plate colour; the screen code below treats 2 as yellow, so
            // 鲁R32345 is the yellow car and 鲁R42345 the blue one.
            world.cars.addCar(user, "鲁R32345", 2, null);
            world.cars.addCar(user, "鲁R42345", 1, null);
            World.Parking road = world.addParking("371700", "青年路", "青年路北段", 35.25, 115.48, 30, 5);
            CardRoutes.Apollo.Product product = world.monthCards.apollo.addProduct("青年路月卡", 20000, 30, 1, 3, "全天", Collections.singletonList(road));
            CarDriver.startLoggedIn(driver, "13700137029");

            // The screen is opened directly with the parking, the city and the product, not from a
            // list.
            Intent open = new Intent(AppDriver.app(), ApolloInRoadMonthCardProductActivity.class).putExtra("parking_id", road.parking_id)
                    .putExtra("city_code", "371700").putExtra("service_product_id", product.service_product_id);
            ApolloInRoadMonthCardProductActivity screen = Robolectric.buildActivity(ApolloInRoadMonthCardProductActivity.class, open).setup().get();
            // The card and both saved cars load after the screen opens; the wait ends when all
            // three are there.
            assertTrue(AppDriver.idleUntil(() -> screen.monthCard != null && screen.cars != null && screen.cars.size() == 2, 10000));
            // the yellow car is refused
            int yellow = screen.cars.get(0).getPlateColor() == 2 ? 0 : 1;
            screen.onChooseCarClick(null);
            // listIn finds the car list inside the choose-car dialog's window.
            ListView cars = LegacyMonthCardTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            cars.performItemClick(cars.getChildAt(yellow), yellow, 0);
            assertTrue(AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("黄牌车/黄绿牌车"));
            ShadowDialog.getLatestDialog().dismiss();
            // a partly typed plate, then the saved car: the date picker still opens
            screen.carInputListener.onInputTabClick(1, false);
            CarDriver.withText(screen.keyboard, "鲁").performClick();
            screen.onChooseCarClick(null);
            ShadowDialog.getLatestDialog().dismiss();

            // the blue car buys one card (paid); a second order for the same days is refused
            for (int round = 0; round < 2; round++) {
                screen.onChooseCarClick(null);
                cars = LegacyMonthCardTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                cars.performItemClick(cars.getChildAt(1 - yellow), 1 - yellow, 0);
                assertEquals("鲁R42345", screen.carNumView.getCarNum());
                screen.onSelectDateClick(null);
                assertNotNull("date picker", screen.dateTimePicker);
                // The picker is confirmed without changes, so both rounds ask for the picker's
                // starting dates.
                screen.dateTimePicker.confirmView.performClick();
                screen.onPayClick(null);
                // A confirm dialog follows the pay click; its confirm button sends the request
                // that starts the submit screen.
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
                assertTrue(AppDriver.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
                // The submit screen is built from the intent the product screen started.
                ApolloInRoadMonthCardSubmitOrderActivity submit = Robolectric.buildActivity(ApolloInRoadMonthCardSubmitOrderActivity.class,
                        shadowOf(screen).getNextStartedActivity()).setup().get();
                submit.onPayClick(null);
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
                if (round == 0) {
                    assertTrue(AppDriver.idleUntil(() -> submit.orderId != null, 10000));
                    // The order is marked paid in the server's world, without a payment flow, so
                    // the next round finds a paid card for these days.
                    world.orders.get(submit.orderId).paid = true;
                } else {
                    assertTrue(AppDriver.idleUntil(() -> "该车辆在此期间已有包月卡".equals(ShadowToast.getTextOfLatestToast()), 10000));
                    // The refused order never receives an order id.
                    assertNull(submit.orderId);
                }
            }
        } finally {
            driver.server.stop();
        }
    }
}
