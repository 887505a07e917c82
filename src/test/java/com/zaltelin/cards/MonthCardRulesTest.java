/*
 * Drives the month-card hub and the in-road card purchase screens against the in-process test
 * server. A user with one saved car is logged in, a city category priced 9900 is seeded, and each
 * activity is built with Robolectric and worked through its click handlers. The hub's two entries
 * are checked by reading the intents they start. The category screen's next step opens the detail
 * screen, where the count bounds, the total and the refusal of the saved car are asserted. The
 * server is stopped in finally, so a failed assertion still releases it.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MonthCardActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardCategoryActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;
import com.zaltelin.ui.apollo.MonthCardServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/** Job 1 (the hub's two ways) and the legacy purchase rules: count 1-30, yellow plates refused. */
@RunWith(RobolectricTestRunner.class)
public class MonthCardRulesTest {

    @Test
    public void hubOpensBothKindsAndPurchaseKeepsItsRules() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.User user = CarDriver.user(driver, "13700137002");
            // The trailing 2 is the plate colour the detail screen later refuses; this is the
            // user's only car, so the choose-car dialog lists it first.
            driver.server.world.cars.addCar(user, "鲁R56789", 2, null);
            CarDriver.startLoggedIn(driver, "13700137002");
            World.City city = driver.server.world.cities.get("371700");
            driver.server.world.monthCards.addCategory(city, "小型车包月卡", 9900, "全天");

            MonthCardActivity hub = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
            hub.onInRoadMonthClick(null);
            // getNextStartedActivity consumes the intent, so the out-road check below reads only
            // its own launch.
            Intent inRoad = shadowOf(hub).getNextStartedActivity();
            assertEquals(ApolloInRoadMonthCardOrderListActivity.class.getName(), inRoad.getComponent().getClassName());
            assertEquals("371700", inRoad.getStringExtra("city_code"));
            hub.onOutRoadMonthClick(null);
            assertEquals(MonthCardServiceActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

            InRoadMonthCardCategoryActivity category = Robolectric.buildActivity(InRoadMonthCardCategoryActivity.class).setup().get();
            // The category list arrives from the server asynchronously; idleUntil polls for up to
            // 10000 ms until the single seeded category is there.
            assertTrue(AppDriver.idleUntil(() -> category.categories.size() == 1, 10000));
            category.onNextClick(null);
            InRoadMonthCardDetailActivity detail = AppDriver.openStarted(category, InRoadMonthCardDetailActivity.class);
            // the count stays within 1..30
            assertFalse(detail.binding.minusButton.isEnabled());
            // The count starts at its minimum of 1 (minus disabled), so 35 taps would pass 30
            // without the cap; it stops at 30 and plus turns off.
            for (int i = 0; i < 35; i++) {
                detail.onAddNumClick(null);
            }
            assertEquals("30", detail.binding.countText.getText().toString());
            assertFalse(detail.binding.plusButton.isEnabled());
            // 30 × 9900 fen = 297000 fen, shown as ¥2970.
            assertEquals("¥2970", detail.binding.priceText.getText().toString());
            // a yellow saved car is refused and the plate starts over
            assertTrue(AppDriver.idleUntil(() -> detail.cars != null, 10000));
            detail.onChooseCarClick(null);
            // The saved car is picked from the dialog's list; the refusal comes as a newer dialog,
            // and the plate input falls back to the province and letter only.
            ListView cars = LegacyMonthCardTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            cars.performItemClick(cars.getChildAt(0), 0, 0);
            assertTrue(AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂不支持购买路内包月卡"));
            assertEquals("鲁R", detail.plateInputView.getCarNum());
        } finally {
            driver.server.stop();
        }
    }
}
