/*
 * Seeds one ¥10 paid order with an earlier application that the world then fails. The invoice list
 * must again offer the order. The history must show the one application, and its detail must read
 * as failed with a button. That button reopens the invoice list with the order ready to apply for
 * again.
 */
package com.zaltelin.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.InvoiceDetailActivity;
import com.zaltelin.ui.InvoiceHistoryActivity;
import com.zaltelin.ui.InvoiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3's failure branch: a refused application shows its state and leads back to invoicing its orders. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFailedApplyTest {

    @Test
    public void refusedApplicationOffersApplyingAgain() throws Exception {
        InvoiceDriver d = new InvoiceDriver();
        try {
            // failApply takes the apply id that applied returns; the order behind it is left
            // without a valid invoice.
            d.world.failApply(d.applied(false, d.paid("parking_fee", "停车费", 10, "2025-03-02T12:00")).apply_id);
            d.logIn();
            InvoiceListActivity list = d.openInvoices();
            // Two items: the month header and the refused order, back among those to invoice.
            assertEquals(2, list.listItems.size());
            list.binding.historyButton.performClick();
            InvoiceHistoryActivity history = AppDriver.openStarted(list, InvoiceHistoryActivity.class);
            assertTrue(AppDriver.idleUntil(() -> history.invoices.size() == 1, 10000));
            // Position 1 picks the only application, as the history test uses 1 for its newest.
            history.binding.invoiceList.performItemClick(null, 1, 1);
            InvoiceDetailActivity detail = AppDriver.openStarted(history, InvoiceDetailActivity.class);
            assertTrue(AppDriver.idleUntil(() -> detail.adapter != null, 10000));
            // The status joins state and total with two spaces, here ¥10.00 for the one order.
            assertEquals("开票失败  合计 ¥10.00", detail.binding.statusText.getText().toString());
            assertEquals(View.VISIBLE, detail.binding.failedButton.getVisibility());
            detail.binding.failedButton.performClick();
            // The failed button starts a new invoice list from the detail; the order returns there
            // under its title.
            InvoiceListActivity again = AppDriver.openStarted(detail, InvoiceListActivity.class);
            assertTrue(AppDriver.idleUntil(() -> again.listItems.size() == 2, 10000));
            assertEquals("停车费", again.listItems.get(1).title);
        } finally {
            d.driver.server.stop();
        }
    }
}
