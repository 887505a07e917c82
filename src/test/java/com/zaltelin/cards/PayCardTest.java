/*
 * Buys a city pay card for a saved car, then pays for it three times: with no pay app, with a pay
 * app whose return reports unpaid, and after the test marks the order paid in the world. Two
 * options are seeded, 5000 with gift 500 and 10000 with gift 1500, plus an unpaid parking fee that
 * makes the purchase warn about arrears before the submit screen opens. The pay helper resets the
 * screen's orderId so each call waits for a new order, and it empties the started-activity queue
 * so later peeks see only the card-list launch. The last part checks that opening the category
 * with a plate preselects that car's card for recharge.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.h5.H5;
import com.zaltelin.ui.apollo.InRoadPayCardSubmitOrderActivity;
import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;
import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.World;

/** Job 4: the city's pay cards -> buy: amount, saved car, arrears warning -> order, pay (unpaid, then paid by the server) -> the card with its balance. */
@RunWith(RobolectricTestRunner.class)
public class PayCardTest {

    /**
     * Clearing orderId first makes the wait below pass only once this tap's order exists, not on
     * the previous order's id.
     */
    static World.Order pay(AppDriver driver, InRoadPayCardSubmitOrderActivity submit) throws Exception {
        submit.orderId = null;
        submit.onPayClick(null);
        assertTrue(AppDriver.idleUntil(() -> submit.orderId != null, 10000));
        // the pay app (when there is one) was opened with the order's link
        while (shadowOf(submit).getNextStartedActivity() != null) {
        }
        // Returns the world's order for the new id, so callers can read its amount and paid flag
        // or set paid directly.
        return driver.server.world.orders.get(submit.orderId);
    }

    @Test
    public void buyCardWithArrearsWarningPayThenBalance() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137019");
            world.cars.addCar(user, "鲁R22345", 1, null);
            world.monthCards.payCards.addOption("371700", 5000, 500);
            world.monthCards.payCards.addOption("371700", 10000, 1500);
            CarDriver.startLoggedIn(driver, "13700137019");
            // an unpaid parking fee of the car: the purchase warns about it
            world.addOrder(user, "parking", "停车费", "中华路", "鲁R22345", 6.0, System.currentTimeMillis() / 1000 - 3600, false).end_time = System.currentTimeMillis() / 1000;

            ActivityController<OtherInRoadPayCardActivity> cardsController = Robolectric.buildActivity(OtherInRoadPayCardActivity.class,
                    new Intent(AppDriver.app(), OtherInRoadPayCardActivity.class).putExtra("cityCode", "371700")).setup();
            OtherInRoadPayCardActivity cards = cardsController.get();
            // An empty list is expected first, as the user has no pay cards yet.
            assertTrue(AppDriver.idleUntil(() -> cards.binding.emptyView.getVisibility() == View.VISIBLE, 10000));
            cards.onBuyClick(null);
            OtherInRoadPayCardCategoryActivity category = AppDriver.openStarted(cards, OtherInRoadPayCardCategoryActivity.class);
            assertTrue(AppDriver.idleUntil(() -> category.parkingPayCards != null && category.cars != null, 10000));
            assertEquals(2, category.parkingPayCards.size());
            // no plate yet: refused
            category.onBuyClick(null);
            assertEquals(category.getString(R.string.input_right_plate_number), ShadowToast.getTextOfLatestToast());
            assertEquals(1, category.cars.size());
            // the first tap closes the open plate keyboard, the second lists the saved cars
            category.onChooseCarClick(null);
            if (!category.carSelectDialog.isShowing()) {
                category.onChooseCarClick(null);
            }
            ListView carList = LegacyMonthCardTest.listIn(category.carSelectDialog.getWindow().getDecorView());
            carList.performItemClick(carList.getChildAt(0), 0, 0);
            assertEquals("鲁R22345", category.carNum);
            // Picks the second option, 10000 with gift 1500, the one paid for below.
            category.selectedPayCard = category.parkingPayCards.get(1);
            category.onBuyClick(null);
            assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有欠费"), 10000));
            // Confirming the arrears dialog goes on to the submit screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

            Intent toSubmit = shadowOf(category).getNextStartedActivity();
            assertEquals(InRoadPayCardSubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());
            ActivityController<InRoadPayCardSubmitOrderActivity> controller = Robolectric.buildActivity(InRoadPayCardSubmitOrderActivity.class, toSubmit).setup();
            InRoadPayCardSubmitOrderActivity submit = controller.get();
            // 10000 fen is shown as ¥100, with or without trailing decimal zeros, which the
            // pattern accepts.
            assertTrue(submit.binding.amountText.getText().toString().matches("¥100(\\.0+)?"));

            // no pay app: unpaid
            World.Order first = pay(driver, submit);
            // With no pay app an order is still created, but the toast reports none installed and
            // the order stays unpaid.
            AppDriver.idle(100);
            assertEquals("未安装支付应用", ShadowToast.getTextOfLatestToast());
            assertFalse(first.paid);
            // the pay app (stand-in) answers unpaid: the server's state is asked on return
            H5.installPayApps();
            World.Order second = pay(driver, submit);
            // The flag stays true while the pay app is out; the resume check clears it after
            // asking the server.
            assertTrue(submit.payInProgress);
            controller.pause().resume();
            assertTrue(AppDriver.idleUntil(() -> !submit.payInProgress, 10000));
            assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
            // paid (the test's own server call): the card list opens with the card
            World.Order third = pay(driver, submit);
            // The order amount is in yuan: 10000 fen → 100.0.
            assertEquals(100.0, third.amount, 0.001);
            third.paid = true;
            controller.pause().resume();
            assertTrue(AppDriver.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null, 10000));
            Intent toCards = shadowOf(submit).getNextStartedActivity();
            assertTrue(toCards.getBooleanExtra("needAddCar", false));
            OtherInRoadPayCardActivity bought = Robolectric.buildActivity(OtherInRoadPayCardActivity.class, toCards).setup().get();
            assertTrue(AppDriver.idleUntil(() -> bought.cardList != null && bought.cardList.size() == 1, 10000));
            // The balance is amount plus gift: 10000 + 1500 = 11500.
            assertEquals(11500, bought.cardList.get(0).getBalance());
            // Only the third order was marked paid; the earlier unpaid one is left as it was.
            assertFalse(second.paid);

            // a recharge of the card is a second order of type 2 for the same card
            Intent recharge = new Intent(AppDriver.app(), OtherInRoadPayCardCategoryActivity.class)
                    .putExtra("cityCode", "371700").putExtra("carNum", "鲁R22345").putExtra("plateColor", 1);
            // Given a city, plate and colour, the category screen loads that car's card and
            // selects it, and the buy button reads as recharge.
            OtherInRoadPayCardCategoryActivity top = Robolectric.buildActivity(OtherInRoadPayCardCategoryActivity.class, recharge).setup().get();
            assertTrue(AppDriver.idleUntil(() -> top.selectedPayCard != null, 10000));
            assertEquals("充值", top.binding.buyButton.getText().toString());
        } finally {
            driver.server.stop();
        }
    }
}
