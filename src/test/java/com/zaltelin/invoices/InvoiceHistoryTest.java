/*
 * Seeds fifteen one-order applications and a sixteenth that was split into two invoices, then
 * opens the history from the invoice list. The history must show fifteen, then load the last from
 * the next page. The newest application's detail must list its two invoices and total. One
 * invoice's detail must show its number, state, title and address. Resending must add a typed good
 * address to the invoice and refuse a bad one.
 */
package com.zaltelin.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.InvoiceDetailActivity;
import com.zaltelin.ui.InvoiceHistoryActivity;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.ViewInvoiceDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: the applications paged, the invoices of one, one invoice, and sending it again to a checked e-mail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryTest {

    @Test
    public void applicationsPagedInvoicesOfOneAndResendToACheckedAddress() throws Exception {
        InvoiceDriver d = new InvoiceDriver();
        try {
            for (int i = 0; i < 15; i++) {
                // One ¥5 order per day from 2 to 16 March, each in its own application; 15 fill
                // exactly the first page.
                d.applied(false, d.paid("parking_fee", "停车费", 5, String.format("2025-03-%02dT12:00", i + 2)));
            }
            // A16 is made separately over orders of 8 and 4.5, so it holds two invoices totalling
            // 12.50.
            d.applied(true, d.paid("parking_fee", "停车费", 8, "2025-04-01T12:00"), d.paid("deduct_order", "自动扣费", 4.5, "2025-04-02T12:00"));
            d.logIn();
            InvoiceListActivity list = d.openInvoices();
            list.binding.historyButton.performClick();
            InvoiceHistoryActivity history = AppDriver.openStarted(list, InvoiceHistoryActivity.class);

            // 15 applications, then the 16th from the next page
            assertTrue(AppDriver.idleUntil(() -> history.invoices.size() == 15, 10000));
            // The footer tap loads the next page, which holds the one application left.
            history.binding.invoiceList.footerView.performClick();
            assertTrue(AppDriver.idleUntil(() -> history.invoices.size() == 16, 10000));
            // Once both pages are in, A16, the last made, sits at index 0.
            assertEquals("A16", history.invoices.get(0).applyId);

            // the newest application: one invoice per order
            history.binding.invoiceList.performItemClick(null, 1, 1);
            InvoiceDetailActivity detail = AppDriver.openStarted(history, InvoiceDetailActivity.class);
            assertTrue(AppDriver.idleUntil(() -> detail.adapter != null, 10000));
            // 12.50 is 8 + 4.5 over the two invoices.
            assertEquals("已开票  合计 ¥12.50", detail.binding.statusText.getText().toString());
            assertEquals(View.GONE, detail.binding.failedButton.getVisibility());
            // Two invoices, one per order, because A16 was made separately.
            assertEquals(2, detail.adapter.getCount());

            // one invoice's detail
            String invoiceId = detail.adapter.getItem(0).invoiceId;
            detail.binding.invoiceList.performItemClick(null, 0, 0);
            ViewInvoiceDetailActivity invoice = AppDriver.openStarted(detail, ViewInvoiceDetailActivity.class);
            // The invoice number from the world showing is the sign the detail has loaded.
            assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(invoice.getWindow().getDecorView())
                    .contains(d.world.invoices.get(invoiceId).invoice_no), 10000));
            String shown = AppDriver.visibleTexts(invoice.getWindow().getDecorView());
            // The shown texts are the assertion's message, for a readable failure.
            assertTrue(shown, shown.contains("已开票") && shown.contains("张三") && shown.contains("zs@example.com"));

            // sent again to a typed address; a bad one is refused
            resend(invoice, "li@example.com", "发票已重新发送，请查收邮件");
            resend(invoice, "li@example", "邮箱格式不正确");
            assertEquals(List.of("zs@example.com", "li@example.com"), d.world.invoices.get(invoiceId).sent_to);
        } finally {
            d.driver.server.stop();
        }
    }

    /**
     * Resets toasts first so the wait sees only this attempt's answer. The input dialog is taken
     * as the latest one shown after the resend tap.
     */
    private static void resend(ViewInvoiceDetailActivity invoice, String email, String answer) throws Exception {
        ShadowToast.reset();
        invoice.findViewById(R.id.resend_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_dialog_edit)).setText(email);
        dialog.findViewById(R.id.input_dialog_right).performClick();
        assertTrue(AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
    }
}
