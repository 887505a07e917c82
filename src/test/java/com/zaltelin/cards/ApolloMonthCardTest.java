/*
 * Drives one full purchase of a city in-road month card through the app's screens against the
 * in-process test server, then checks the bought card's list entry and detail page. The shared
 * `pay` helper runs the order screen's pay button once and returns the new server order. The test
 * calls `pay` three times on the same order screen, so each call must leave exactly one new order
 * and no pending started activities. Payment is settled only by flipping the order's `paid` flag
 * in the server's world state. Resuming the screen then makes it re-read that state.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.h5.H5;
import com.zaltelin.ui.MonthCardActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderDetailActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductListActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardSubmitOrderActivity;

import common.biz.core.session.city.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;

import server.World;

/** Job 2: hub -> city in-road card list -> products -> plate and date -> order, pay (unpaid, then paid by the server) -> list adds the card -> its detail. */
@RunWith(RobolectricTestRunner.class)
public class ApolloMonthCardTest {

    /** Confirms the notice and the order: returns the order the server made. */
    static World.Order pay(AppDriver driver, ApolloInRoadMonthCardSubmitOrderActivity submit) throws Exception {
        int before = driver.server.world.orders.size();
        // Cleared so that the wait below ends only once this call has stored a fresh order id,
        // because the same screen is reused for three payments.
        submit.orderId = null;
        submit.onPayClick(null);
        // The pay click shows a notice dialog, and the order is placed only after its confirm
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Once the id appears, the started activities are drained, so that later peek checks in
        // the test see only screens started after this payment.
        assertTrue(AppDriver.idleUntil(() -> submit.orderId != null, 10000));
        // the pay app (when there is one) was opened with the order's link
        while (shadowOf(submit).getNextStartedActivity() != null) {
        }
        // Each call must add exactly one order, so the three calls in the test leave three
        // separate orders, and only the third is marked paid.
        assertEquals(before + 1, driver.server.world.orders.size());
        // The order is looked up by the id the screen received, not by position, so it is the
        // order this call made.
        return driver.server.world.orders.get(submit.orderId);
    }

    @Test
    public void buyCardPayThenListAndDetail() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137009");
            world.cars.addCar(user, "鲁R12345", 1, null);
            World.Parking road = world.addParking("371700", "东方红路", "东方红路中段", 35.24, 115.47, 40, 10);
            // Set on the parking before the product is attached to it.
            road.area_type = 1;
            // The price is in hundredths: 30000 is shown as ¥300 on the order screen and becomes
            // an order amount of 300.0.
            world.monthCards.apollo.addProduct("路段月卡", 30000, 1, 2, 7, "东方红路全天", Collections.singletonList(road));
            CarDriver.startLoggedIn(driver, "13700137009");
            // the city's card parking, as the city list the app reloads has it
            world.cities.get("371700").parking_id = road.parking_id;
            AppSession.getInstance().loadCities();
            // Waits until the session's current city reports the new parking id, because the
            // screens opened below take it from the session.
            assertTrue(AppDriver.idleUntil(() -> road.parking_id.equals(AppSession.getInstance().currentCity.getParkingId()), 10000));

            MonthCardActivity hub = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
            hub.onInRoadMonthClick(null);
            Intent inRoad = shadowOf(hub).getNextStartedActivity();
            ApolloInRoadMonthCardOrderListActivity list = Robolectric.buildActivity(ApolloInRoadMonthCardOrderListActivity.class, inRoad).setup().get();
            assertTrue(AppDriver.idleUntil(() -> list.orders != null, 10000));
            // The empty layout shows before anything is bought, and the same list activity is
            // opened again at the end with the new card in it.
            assertEquals(View.VISIBLE, list.binding.layoutEmpty.getVisibility());
            list.onBuyClick(null);
            ApolloInRoadMonthCardProductListActivity products = AppDriver.openStarted(list, ApolloInRoadMonthCardProductListActivity.class);
            // The product list loads asynchronously, and its selected card is the one product the
            // server holds.
            assertTrue(AppDriver.idleUntil(() -> products.getSelectedMonthCard() != null, 10000));
            assertEquals("路段月卡", products.getSelectedMonthCard().getName());
            products.onNextClick(null);

            ApolloInRoadMonthCardProductActivity product = AppDriver.openStarted(products, ApolloInRoadMonthCardProductActivity.class);
            assertTrue(AppDriver.idleUntil(() -> product.monthCard != null && product.cars != null, 10000));
            product.onChooseCarClick(null);
            // The car choice is a dialog holding a `ListView`, found by a recursive search of its
            // window; clicking row 0 picks the only saved car.
            ListView cars = LegacyMonthCardTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            cars.performItemClick(cars.getChildAt(0), 0, 0);
            assertEquals("鲁R12345", product.carNumView.getCarNum());
            product.onSelectDateClick(null);
            // Confirming the picker without turning it takes its default, today, which the submit
            // screen's effect date later starts with.
            product.dateTimePicker.confirmView.performClick();
            product.onPayClick(null);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
            // The submit screen is started only after the server answers, so the test waits for
            // the started intent rather than reading it at once.
            assertTrue(AppDriver.idleUntil(() -> shadowOf(product).peekNextStartedActivity() != null, 10000));

            Intent toSubmit = shadowOf(product).getNextStartedActivity();
            assertEquals(ApolloInRoadMonthCardSubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());
            ActivityController<ApolloInRoadMonthCardSubmitOrderActivity> controller = Robolectric.buildActivity(ApolloInRoadMonthCardSubmitOrderActivity.class, toSubmit).setup();
            ApolloInRoadMonthCardSubmitOrderActivity submit = controller.get();
            // 30000 hundredths shown as ¥300, with the plate and effect date carried over from the
            // product screen.
            assertEquals("¥300", submit.binding.tvPrice.getText().toString());
            assertEquals("鲁R12345", submit.binding.tvCarId.getText().toString());
            assertTrue(submit.binding.tvEffectDate.getText().toString().startsWith(LocalDate.now().toString()));

            // no pay app: the order stays unpaid
            World.Order first = pay(driver, submit);
            AppDriver.idle(100);
            assertEquals("未安装支付应用", ShadowToast.getTextOfLatestToast());
            assertFalse(first.paid);
            // With no pay app the screen never enters its paying state, so resuming would not
            // check the order.
            assertFalse(submit.paying);

            // the pay app (stand-in) answers unpaid: back on the screen the server says so
            H5.installPayApps();
            World.Order second = pay(driver, submit);
            assertTrue(submit.paying);
            // Pausing and resuming stands for coming back from the pay app. Because `paying` is
            // set, the screen asks the server and clears `paying` when the answer arrives.
            controller.pause().resume();
            assertTrue(AppDriver.idleUntil(() -> !submit.paying, 10000));
            assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
            assertFalse(second.paid);

            // paid at the pay channel (the test's own server call): the parking's card list opens and adds the car
            World.Order third = pay(driver, submit);
            assertEquals(300.0, third.amount, 0.001);
            // Marks the server order paid directly, so the next resume finds it paid.
            third.paid = true;
            controller.pause().resume();
            // A paid order makes the screen start the bought card list, with a flag to add the car
            // and the road's parking id.
            assertTrue(AppDriver.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null, 10000));
            Intent toList = shadowOf(submit).getNextStartedActivity();
            assertTrue(toList.getBooleanExtra("needAddCar", false));
            assertEquals(road.parking_id, toList.getStringExtra("parking_id"));
            ApolloInRoadMonthCardOrderListActivity bought = Robolectric.buildActivity(ApolloInRoadMonthCardOrderListActivity.class, toList).setup().get();
            // The reopened list must hold exactly one card. The two unpaid orders do not appear as
            // bought cards.
            assertTrue(AppDriver.idleUntil(() -> bought.orders != null && bought.orders.size() == 1, 10000));
            assertEquals("鲁R12345", bought.orders.get(0).getPlateNumber());

            // its detail, passed in, then fetched by record id
            bought.orderAdapter.onItemClickListener.onItemClick(bought.orders.get(0));
            ApolloInRoadMonthCardOrderDetailActivity detail = AppDriver.openStarted(bought, ApolloInRoadMonthCardOrderDetailActivity.class);
            assertEquals("路段月卡", detail.binding.tvServiceName.getText().toString());
            // One month, because the product was bought without changing a count.
            assertEquals("1个月", detail.binding.tvDuration.getText().toString());
            assertEquals("¥300", detail.binding.tvPrice.getText().toString());
            assertEquals(1, detail.listAdapter.getItemCount());
            // The second way in carries only the record id and parking id, so the screen must
            // fetch the record; `boughtService` turns non-null when it arrives.
            Intent byId = new Intent(AppDriver.app(), ApolloInRoadMonthCardOrderDetailActivity.class)
                    .putExtra("serviceRecordId", bought.orders.get(0).getServiceRecordId()).putExtra("parking_id", road.parking_id);
            ApolloInRoadMonthCardOrderDetailActivity fetched = Robolectric.buildActivity(ApolloInRoadMonthCardOrderDetailActivity.class, byId).setup().get();
            assertTrue(AppDriver.idleUntil(() -> fetched.boughtService != null, 10000));
            assertEquals(View.VISIBLE, fetched.binding.layoutDetail.getVisibility());
            assertEquals("¥300", fetched.binding.tvPrice.getText().toString());
            assertNotNull(fetched.binding.tvValidPeriod.getText());
            // the other orders (unpaid) are no bought cards
            ApolloInRoadMonthCardOrderDetailActivity unpaid = Robolectric.buildActivity(ApolloInRoadMonthCardOrderDetailActivity.class,
                    new Intent(byId).putExtra("serviceRecordId", second.order_id)).setup().get();
            // Lets earlier toasts settle before waiting for the error toast, so an older toast is
            // not matched.
            AppDriver.idle(500);
            assertTrue(AppDriver.idleUntil(() -> "包月卡不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // On the error the detail layout stays hidden.
            assertEquals(View.GONE, unpaid.binding.layoutDetail.getVisibility());
        } finally {
            // Stopped in `finally`, so a failed assertion still frees the server for later tests.
            driver.server.stop();
        }
    }
}
