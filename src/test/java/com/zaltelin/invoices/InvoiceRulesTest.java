/*
 * Seeds two paid orders with no saved title, selects both and opens the title form. A person's
 * title with a bad e-mail and a company's with a bad tax number must each be refused with its own
 * toast. The form must stay open, and neither refusal may reach the server. A good tax number with
 * one invoice per order then makes one application whose two orders get different invoices. Also
 * holds the title builder the apply test uses.
 */
package com.zaltelin.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.SettingInvoiceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.World;

/** Job 2's rules: the receiving e-mail and a company's tax number are checked; one invoice per order when asked. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRulesTest {

    @Test
    public void emailAndTaxNumberCheckedThenOneInvoicePerOrder() throws Exception {
        InvoiceDriver d = new InvoiceDriver();
        try {
            // Two orders, O1 and O2, of 10 and 12.5.
            d.paid("parking_fee", "停车费", 10, "2025-03-02T12:00");
            d.paid("parking_fee", "停车费", 12.5, "2025-03-03T12:00");
            d.logIn();
            InvoiceListActivity list = d.openInvoices();
            list.binding.selectAllCheckBox.performClick();
            list.binding.nextStepLayout.performClick();
            SettingInvoiceInfoActivity form = Robolectric.buildActivity(SettingInvoiceInfoActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            // A fixed 500 ms lets the title load finish; with no saved title the form stays empty.
            AppDriver.idle(500);

            // no title saved yet: an empty form; a person's title with a bad e-mail is refused
            assertEquals(0, form.binding.personalTitleInput.getText().length());
            form.binding.personalRadio.performClick();
            form.binding.personalTitleInput.setText("张三");
            form.binding.emailInput.setText("zs@example");
            // zs@example is refused with the e-mail message before anything reaches the server.
            submit(form, "邮箱格式不正确");

            // a company's tax number must be one
            form.binding.companyRadio.performClick();
            form.binding.companyTitleInput.setText("菏泽运达物流有限公司");
            // A five-digit tax number is refused. On the company side the e-mail goes in
            // addressInput.
            form.binding.taxNumInput.setText("12345");
            form.binding.addressInput.setText("fp@yunda.cn");
            submit(form, "税号格式不正确");
            // Neither refusal reached the server: no application, and O1 has no invoice.
            assertTrue(d.world.invoiceApplies.isEmpty());
            assertNull(d.world.orders.get("O1").invoice_id);

            // right this time, one invoice per order
            form.binding.taxNumInput.setText("91371700MA3C00001X");
            // This radio asks for one invoice per order.
            form.findViewById(R.id.order_type_single_radio).performClick();
            form.binding.submitButton.performClick();
            assertTrue(AppDriver.idleUntil(form::isFinishing, 10000));
            // A1 holds two invoices, and O1 and O2 must carry different ids.
            assertEquals(2, d.world.invoiceApplies.get("A1").invoices.size());
            String first = d.world.orders.get("O1").invoice_id;
            String second = d.world.orders.get("O2").invoice_id;
            assertTrue(first != null && second != null && !first.equals(second));
        } finally {
            d.driver.server.stop();
        }
    }

    /**
     * Resets toasts so the wait sees only this submit's message; after a refusal the form must
     * stay open.
     */
    private static void submit(SettingInvoiceInfoActivity form, String refusal) throws Exception {
        ShadowToast.reset();
        form.binding.submitButton.performClick();
        assertTrue(AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Builds a world title as given, with the e-mail kept in address; the apply test seeds saved
     * titles with it.
     */
    static World.InvoiceTitle title(int type, String name, String taxNum, String email) {
        World.InvoiceTitle title = new World.InvoiceTitle();
        title.type = type;
        title.title = name;
        title.tax_num = taxNum;
        title.address = email;
        return title;
    }
}
