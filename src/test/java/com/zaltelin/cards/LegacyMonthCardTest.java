/*
 * Runs the older month card flow: choose a category, a month count, a saved car and a start day,
 * then order, leave it unpaid, and watch the order list pick up the paid state. `listIn` finds the
 * car list inside a dialog's window and is reused by the other card tests. Payment fails because
 * no pay app is installed, so the order is settled only by setting `paid` on the server order. The
 * list reloads through `showLoading`.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.apollo.InRoadMonthCardCategoryActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardOrderDetailActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardOrderListActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardSubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.CardRoutes;
import server.World;

/** Job 3 (month cards), from the legacy order list: category, count, saved car, start day, order (the pay app is absent: unpaid), order list and detail. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMonthCardTest {

    /**
     * Depth-first search returning the first `ListView` at or below `view`, or null when there is
     * none or `view` is not a group.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chooseCategoryCountCarDateThenOrderUnpaidThenPaidInList() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.User user = CarDriver.user(driver, "13700137001");
            driver.server.world.cars.addCar(user, "鲁R12345", 1, null);
            CarDriver.startLoggedIn(driver, "13700137001");
            CardRoutes.State cards = driver.server.world.monthCards;
            // 9900 hundredths is shown as ¥99. The first category is selected when the screen
            // opens.
            cards.addCategory(driver.server.world.cities.get("371700"), "小型车包月卡", 9900, "工作日全天");
            cards.addCategory(driver.server.world.cities.get("371700"), "夜间包月卡", 5000, "20:00-8:00");

            // the (empty) order list's buy button opens the categories
            InRoadMonthCardOrderListActivity list = Robolectric.buildActivity(InRoadMonthCardOrderListActivity.class).setup().get();
            assertTrue(AppDriver.idleUntil(() -> !list.loading, 10000));
            assertEquals(View.VISIBLE, list.binding.layoutEmpty.getVisibility());
            list.onBuyClick(null);
            InRoadMonthCardCategoryActivity category = AppDriver.openStarted(list, InRoadMonthCardCategoryActivity.class);
            assertTrue(AppDriver.idleUntil(() -> category.categories.size() == 2, 10000));
            assertEquals("¥99", category.binding.tvPrice.getText().toString());
            // The recycler is measured and laid out by hand so that its child views exist and can
            // be clicked.
            category.binding.rvCategory.measure(0, 0);
            category.binding.rvCategory.layout(0, 0, 1000, 2000);
            // Clicking the second row switches the shown name, which proves that selection works;
            // the first row is then re-selected before going on.
            category.binding.rvCategory.getChildAt(1).performClick();
            assertEquals("夜间包月卡", category.binding.tvCardName.getText().toString());
            category.binding.rvCategory.layout(0, 0, 1000, 2000);
            category.binding.rvCategory.getChildAt(0).performClick();
            category.onNextClick(null);

            InRoadMonthCardDetailActivity detail = AppDriver.openStarted(category, InRoadMonthCardDetailActivity.class);
            assertEquals("¥99", detail.binding.priceText.getText().toString());
            detail.binding.plusButton.performClick();
            // One press of plus makes two months, 2 × 99 = 198.
            assertEquals("¥198", detail.binding.priceText.getText().toString());
            // the saved car fills the plate with its colour
            assertTrue(AppDriver.idleUntil(() -> detail.cars != null, 10000));
            // a partly typed plate, then the saved car: the date picker still opens
            detail.plateInputView.requestInputFocus();
            CarDriver.withText(detail.keyboardView, "1").performClick();
            detail.onChooseCarClick(null);
            ShadowDialog.getLatestDialog().dismiss();
            detail.onChooseCarClick(null);
            ListView cars = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            cars.performItemClick(cars.getChildAt(0), 0, 0);
            assertEquals("鲁R12345", detail.plateInputView.getCarNum());
            // Picking the saved car also takes its plate colour, 1, as added to the server.
            assertEquals(1, detail.plateColor);
            // without a start day the order is refused
            detail.onPayClick(null);
            // Paying without a start day shows a dialog with this text instead of an order.
            assertTrue(AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择生效时间"));
            ShadowDialog.getLatestDialog().dismiss();
            detail.onSelectDateClick(null);
            assertNotNull("date picker", detail.dateTimePicker);
            detail.dateTimePicker.confirmView.performClick();
            // Confirming the untouched picker sets today as the effect date.
            assertEquals(LocalDate.now().toString(), detail.binding.effectDateText.getText().toString());
            detail.onPayClick(null);
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The confirm dialog repeats the chosen plate before the order is placed.
            assertTrue(AppDriver.visibleTexts(confirm.getWindow().getDecorView()).contains("鲁R12345"));
            confirm.findViewById(R.id.dialog_confirm).performClick();

            InRoadMonthCardSubmitOrderActivity submit = AppDriver.openStarted(detail, InRoadMonthCardSubmitOrderActivity.class);
            // Shown with two decimals on this screen, as against ¥198 on the detail screen.
            assertEquals("¥198.00", submit.binding.priceText.getText().toString());
            submit.onPayClick(null);
            // This screen's notice dialog uses a different confirm id from the other screens.
            ShadowDialog.getLatestDialog().findViewById(R.id.des_confirm).performClick();
            // The order id is kept by the pay helper, not by the activity.
            assertTrue(AppDriver.idleUntil(() -> submit.payHelper.orderId != null, 10000));
            AppDriver.idle(100);
            assertEquals("未安装支付应用", ShadowToast.getTextOfLatestToast());
            World.Order order = driver.server.world.orders.get(submit.payHelper.orderId);
            assertEquals(198.0, order.amount, 0.001);
            assertFalse(order.paid);

            // the list shows the order waiting for payment, then paid once the server says so
            list.showLoading();
            assertTrue(AppDriver.idleUntil(() -> list.orders.size() == 1, 10000));
            assertFalse(list.orders.get(0).paid);
            order.paid = true;
            list.showLoading();
            assertTrue(AppDriver.idleUntil(() -> list.orders.size() == 1 && list.orders.get(0).paid, 10000));
            // Two months starting today end the day before the same date two months on, hence
            // `plusMonths(2).minusDays(1)`.
            assertEquals(LocalDate.now().plusMonths(2).minusDays(1).toString(), list.orders.get(0).expireDate);
            list.adapter.itemListener.onItemClick(list.orders.get(0));
            InRoadMonthCardOrderDetailActivity detailPage = AppDriver.openStarted(list, InRoadMonthCardOrderDetailActivity.class);
            // The status is fetched, so the test waits for the paid text.
            assertTrue(AppDriver.idleUntil(() -> detailPage.binding.statusText.getText().toString().equals("已支付"), 10000));
            assertNotNull(detailPage.binding.plateText.getText());

            // a successful pay result without payExtData opens the order list
            submit.onNewIntent(new Intent().putExtra("payErrCode", "0").putExtra("payType", "wechat"));
            assertNotNull(AppDriver.openStarted(submit, InRoadMonthCardOrderListActivity.class));
        } finally {
            driver.server.stop();
        }
    }
}
