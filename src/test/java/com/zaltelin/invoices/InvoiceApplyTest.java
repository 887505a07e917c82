/*
 * Walks one invoice application through the screens. The saved titles and three paid orders are
 * seeded, then all orders are selected on the invoice list and the next step is taken to the title
 * form. The form must open prefilled from the first saved title. Its submit must make one invoice
 * for all three orders, mark them invoiced and keep the titles as they were. The form's result
 * then reloads the list, and the success page leads to the history, closing the list along the
 * way.
 */
package com.zaltelin.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.GetInvoiceSuccessActivity;
import com.zaltelin.ui.InvoiceHistoryActivity;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.SettingInvoiceInfoActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 2: the title form prefilled from the last title, the application, its saved title, the success page and the history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceApplyTest {

    @Test
    public void lastTitlePrefilledApplicationInvoicesTheOrdersAndLeadsToHistory() throws Exception {
        InvoiceDriver d = new InvoiceDriver();
        try {
            List<World.InvoiceTitle> titles = new ArrayList<>();
            // title(type, name, taxNum, email) comes from InvoiceRulesTest. Type 1 is used here
            // for the company with a tax number and type 2 for the person without one.
            titles.add(InvoiceRulesTest.title(1, "菏泽运达物流有限公司", "91371700MA3C00001X", "fp@yunda.cn"));
            titles.add(InvoiceRulesTest.title(2, "张三", "", "zs@example.com"));
            // The same list object is checked after submit, so any change the server makes to the
            // user's titles shows in it.
            d.world.invoiceTitles.put(d.user.user_id, titles);
            // Three paid orders of 10 + 12.5 + 3 = 25.5, the amount the one invoice must carry.
            // They get ids O1 to O3 in this order.
            d.paid("parking_fee", "停车费", 10, "2025-03-02T12:00");
            d.paid("parking_fee", "停车费", 12.5, "2025-03-03T12:00");
            d.paid("deduct_order", "自动扣费", 3, "2025-03-04T12:00");
            d.logIn();
            InvoiceListActivity list = d.openInvoices();
            list.binding.selectAllCheckBox.performClick();
            list.binding.nextStepLayout.performClick();
            // getNextStartedActivity only hands back the intent; nothing is started, so the form
            // is built from it by hand.
            Intent toForm = shadowOf(list).getNextStartedActivity();
            SettingInvoiceInfoActivity form = Robolectric.buildActivity(SettingInvoiceInfoActivity.class, toForm).setup().get();

            // the last saved title (a company) fills the form
            assertTrue(AppDriver.idleUntil(() -> form.binding.companyTitleInput.getText().length() > 0, 10000));
            assertTrue(form.binding.companyRadio.isChecked());
            assertEquals("91371700MA3C00001X", form.binding.taxNumInput.getText().toString());
            assertEquals("fp@yunda.cn", form.binding.addressInput.getText().toString());
            assertTrue(form.binding.submitButton.isEnabled());

            // one e-invoice for the three orders, sent to the e-mail; the orders are invoiced, the title kept first
            form.binding.submitButton.performClick();
            // The form finishing is the sign of a good submit; the first invoice made is I1.
            assertTrue(AppDriver.idleUntil(form::isFinishing, 10000));
            World.Invoice invoice = d.world.invoices.get("I1");
            assertEquals(1, d.world.invoices.size());
            assertEquals(25.5, invoice.amount, 0.001);
            assertEquals(Set.of("O1", "O2", "O3"), new HashSet<>(invoice.order_ids));
            assertEquals(List.of("fp@yunda.cn"), invoice.sent_to);
            assertEquals("91371700MA3C00001X", invoice.tax_num);
            for (World.Order order : d.world.orders.values()) {
                assertEquals("I1", order.invoice_id);
            }
            // Still two titles with the company first: reusing a saved title adds no copy and
            // keeps its place.
            assertEquals(2, titles.size());
            assertEquals("菏泽运达物流有限公司", titles.get(0).title);

            // the list reloads (nothing left to invoice) under the success page
            assertEquals(5, shadowOf(form).getResultCode());
            shadowOf(list).receiveResult(toForm, 5, null);
            assertTrue(AppDriver.idleUntil(() -> list.binding.emptyView.getVisibility() == View.VISIBLE, 10000));
            // The success page is found among the activities the form started.
            GetInvoiceSuccessActivity success = AppDriver.openStarted(form, GetInvoiceSuccessActivity.class);
            assertTrue(AppDriver.visibleTexts(success.getWindow().getDecorView()).contains("开票成功"));

            // the success page leads to the history and closes itself and the list
            InvoiceDriver.tap(success.getWindow().getDecorView(), "查看开票历史");
            InvoiceHistoryActivity history = AppDriver.openStarted(success, InvoiceHistoryActivity.class);
            // One tap on the history link finishes both the success page and the invoice list
            // under it.
            assertTrue(success.isFinishing() && list.isFinishing());
            assertTrue(AppDriver.idleUntil(() -> history.invoices.size() == 1, 10000));
            assertEquals("菏泽运达物流有限公司", history.invoices.get(0).title);
        } finally {
            d.driver.server.stop();
        }
    }
}
