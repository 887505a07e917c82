/*
 * Buys an in-road pay card for a city, leaves it unpaid, then marks it paid in server state and
 * checks the card list and the recharge entry. Two amount options are seeded, and the first is
 * selected by default. The buy button refuses until a saved car is chosen. With no arrears, buy
 * goes straight to the order screen, whose payment is driven by the shared pay helper of
 * `PayCardTest`. Reopening the card list after `paid` is set shows the card's balance as the
 * amount plus the gift.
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
import com.zaltelin.ui.apollo.InRoadPayCardActivity;
import com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity;
import com.zaltelin.ui.apollo.InRoadPayCardSubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.World;

/** Job 3 (pay cards): the user's in-road pay cards -> an amount, a saved car -> order, pay (unpaid; paid by the server) -> the card, its recharge. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPayCardTest {

    @Test
    public void buyAmountPayThenCardAndRecharge() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137021");
            world.cars.addCar(user, "鲁R32345", 1, null);
            world.monthCards.payCards.addOption("371700", 5000, 500);
            world.monthCards.payCards.addOption("371700", 10000, 1500);
            CarDriver.startLoggedIn(driver, "13700137021");

            InRoadPayCardActivity cards = Robolectric.buildActivity(InRoadPayCardActivity.class,
                    new Intent(AppDriver.app(), InRoadPayCardActivity.class).putExtra("cityCode", "371700")).setup().get();
            // The user has no cards yet, so the empty view shows.
            assertTrue(AppDriver.idleUntil(() -> cards.binding.emptyView.getVisibility() == View.VISIBLE, 10000));
            cards.onBuyClick(null);
            InRoadPayCardCategoryActivity category = AppDriver.openStarted(cards, InRoadPayCardCategoryActivity.class);
            assertTrue(AppDriver.idleUntil(() -> category.payCardList != null && category.cars != null, 10000));
            assertEquals(2, category.payCardList.size());
            // The first option, 5000 with a gift of 500, is selected without a click.
            assertEquals(category.payCardList.get(0), category.selectedPayCard);
            category.onBuyClick(null);
            // Buying before a car is chosen only shows a toast asking for a valid plate.
            assertEquals(category.getString(R.string.input_right_plate_number), ShadowToast.getTextOfLatestToast());
            category.onChooseCarClick(null);
            // If the first click did not show the dialog, it is clicked once more.
            if (!category.carSelectDialog.isShowing()) {
                category.onChooseCarClick(null);
            }
            ListView carList = LegacyMonthCardTest.listIn(category.carSelectDialog.getWindow().getDecorView());
            carList.performItemClick(carList.getChildAt(0), 0, 0);
            // The chosen car fills both the plate and the plate colour that the order will carry.
            assertEquals("鲁R32345", category.carNumber);
            assertEquals(1, category.plateColor);
            // no arrears: straight to the order screen
            category.onBuyClick(null);
            // The order screen starts only after the server answers, so the test waits for the
            // intent.
            assertTrue(AppDriver.idleUntil(() -> shadowOf(category).peekNextStartedActivity() != null, 10000));
            Intent toSubmit = shadowOf(category).getNextStartedActivity();
            assertEquals(InRoadPayCardSubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());
            InRoadPayCardSubmitOrderActivity submit = Robolectric.buildActivity(InRoadPayCardSubmitOrderActivity.class, toSubmit).setup().get();
            World.Order order = PayCardTest.pay(driver, submit);
            AppDriver.idle(100);
            assertEquals("未安装支付应用", ShadowToast.getTextOfLatestToast());
            assertFalse(order.paid);
            // 5000 hundredths is 50.0; the gift is not charged.
            assertEquals(50.0, order.amount, 0.001);
            // Setting the flag in server state stands for the pay channel's confirmation.
            order.paid = true; // the test's own server call

            InRoadPayCardActivity again = Robolectric.buildActivity(InRoadPayCardActivity.class,
                    new Intent(AppDriver.app(), InRoadPayCardActivity.class).putExtra("cityCode", "371700")).setup().get();
            assertTrue(AppDriver.idleUntil(() -> again.cardList != null && again.cardList.size() == 1, 10000));
            // 5000 + 500 gift = 5500.
            assertEquals(5500, again.cardList.get(0).getBalance());
            assertEquals(View.VISIBLE, again.binding.cardRecyclerView.getVisibility());
            // Laid out by hand so that the first card's row exists and its recharge button can be
            // clicked.
            again.binding.cardRecyclerView.measure(0, 0);
            again.binding.cardRecyclerView.layout(0, 0, 1000, 2000);
            again.binding.cardRecyclerView.getChildAt(0).findViewById(R.id.card_recharge).performClick();
            InRoadPayCardCategoryActivity recharge = AppDriver.openStarted(again, InRoadPayCardCategoryActivity.class);
            assertTrue(AppDriver.idleUntil(() -> recharge.selectedPayCard != null, 10000));
            // Opened from a card, the same category screen labels its button for recharge instead
            // of purchase.
            assertEquals("充值", recharge.binding.buyButton.getText().toString());
            // The card's plate is carried over, so no car needs to be chosen.
            assertEquals("鲁R32345", recharge.carNumber);
        } finally {
            driver.server.stop();
        }
    }
}
