/*
 * Seeds one paid order and two unpaid ones of different types, then opens the invoice list. The
 * arrears check that runs when the list shows must raise a prompt that cannot be dismissed. It
 * must count only the real parking debt and repeat it in the list's tip line. The prompt's OK
 * starts the fee order list and finishes the invoice list.
 */
package com.zaltelin.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1's rule: outstanding arrears, checked when the invoice list shows, block invoicing with their prompt. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceArrearsTest {

    @Test
    public void arrearsBlockInvoicingWithTheirPrompt() throws Exception {
        InvoiceDriver d = new InvoiceDriver();
        try {
            d.paid("parking_fee", "停车费", 10, "2025-03-02T12:00");
            // An unpaid order of type parking counts as arrears: the 1 debt of ¥6.50 in the
            // prompt.
            d.paid("parking", "欠费", 6.5, "2025-03-03T12:00").paid = false;
            // With this one left out the prompt reads 1 debt of ¥6.50, not 2 of ¥15.50.
            d.paid("merge_arrearage_order", "未支付", 9, "2025-03-04T12:00").paid = false; // left unpaid in the pay app: no debt
            d.logIn();
            InvoiceListActivity list = d.openInvoices();
            // The check runs when the list shows and answers later, so the test polls until the
            // dialog is showing.
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(AppDriver.visibleTexts(prompt.getWindow().getDecorView()).contains("您有1笔停车欠费（共¥6.50）未补缴，请及时补缴，补缴后才能开发票"));
            // The same sentence also fills the list's tip text.
            assertTrue(list.binding.arrearageTipText.getText().toString().startsWith("您有1笔停车欠费"));

            // the prompt can't be put away; it leads to the fee list and closes the invoice list
            prompt.onBackPressed();
            // Back does not dismiss the prompt; OK is the only way on.
            assertTrue(prompt.isShowing());
            prompt.findViewById(R.id.confirm_dialog_ok).performClick();
            // OK starts the fee order list and finishes the invoice list.
            assertEquals(ParkingFeeOrderListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            assertTrue(list.isFinishing());
        } finally {
            d.driver.server.stop();
        }
    }
}
