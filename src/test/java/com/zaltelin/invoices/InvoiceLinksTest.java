/*
 * Gives each of five order types one paid, separately invoiced order and adds one more order left
 * uninvoiced. It then walks the fee records opened from Me. For every order row it opens the
 * detail screen for that type and waits for the invoice link. The link must show exactly when the
 * order has an invoice id. When shown, it must open that invoice, passing the id and showing the
 * invoice number.
 */
package com.zaltelin.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.ArrearageSingleDetailActivity;
import com.zaltelin.ui.DeductDetailActivity;
import com.zaltelin.ui.InRoadMonthCardFeeDetailActivity;
import com.zaltelin.ui.InRoadPayCardOrderFeeDetailActivity;
import com.zaltelin.ui.ParkingFeeDetailActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.ViewInvoiceDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 5: on the order details opened from the fee records, the invoice link opens that order's invoice. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceLinksTest {

    /**
     * TYPES, SCREENS and LINKS line up by index: an order of TYPES[i] opens SCREENS[i], whose
     * invoice link has id LINKS[i]. card_order and inside_card_order share check_invoice_button.
     */
    static final List<String> TYPES = List.of("parking_fee", "deduct_order", "card_order", "inside_card_order", "arrearage_order");
    static final List<Class<? extends Activity>> SCREENS = List.of(ParkingFeeDetailActivity.class, DeductDetailActivity.class,
            InRoadMonthCardFeeDetailActivity.class, InRoadPayCardOrderFeeDetailActivity.class, ArrearageSingleDetailActivity.class);
    static final int[] LINKS = {R.id.invoice_layout, R.id.check_invoice_layout, R.id.check_invoice_button, R.id.check_invoice_button, R.id.invoice_layout};

    @Test
    public void eachDetailsInvoiceLinkOpensItsInvoice() throws Exception {
        InvoiceDriver d = new InvoiceDriver();
        try {
            for (int i = 0; i < TYPES.size(); i++) {
                // One order per type on 2 to 6 March, amount 10 + i. The date string only holds
                // while i + 2 is one digit, so TYPES must stay at 8 or fewer.
                World.Order order = d.paid(TYPES.get(i), "订单" + i, 10 + i, "2025-03-0" + (i + 2) + "T12:00");
                // Gives each order a one-hour span ending when it was made.
                order.start_time = order.create_time - 3600;
                order.end_time = order.create_time;
                // Each order gets its own application, so every typed order carries an invoice id.
                d.applied(false, order);
            }
            // A parking_fee order with no application, whose link must stay hidden.
            d.paid("parking_fee", "未开票", 7, "2025-03-09T12:00");
            d.logIn();
            d.main.meRadioButton.performClick();
            d.main.meLayout.binding.feeOrderItem.performClick();
            ParkingFeeOrderListActivity records = AppDriver.openStarted(d.main, ParkingFeeOrderListActivity.class);
            // Seven items: one March header and the six orders.
            assertTrue(AppDriver.idleUntil(() -> records.items.size() == 7, 10000));

            // rows: the month header, then the orders newest first
            for (int row = 1; row < records.items.size(); row++) {
                World.Order order = d.world.orders.get(records.items.get(row).order.getOrderId());
                int kind = TYPES.indexOf(order.order_type);
                // The list's positions run one ahead of items, so row r is clicked at r + 1.
                records.binding.listView.performItemClick(null, row + 1, row + 1);
                Activity detail = AppDriver.openStarted(records, SCREENS.get(kind));
                View link = detail.findViewById(LINKS[kind]);
                // Not showing within 3 s is the right outcome for the uninvoiced order, so the
                // result is compared rather than asserted.
                boolean shown = AppDriver.idleUntil(() -> link.getVisibility() == View.VISIBLE, 3000);
                assertEquals(order.order_type + " link", order.invoice_id != null, shown);
                if (shown) {
                    link.performClick();
                    ViewInvoiceDetailActivity invoice = AppDriver.openStarted(detail, ViewInvoiceDetailActivity.class);
                    // The invoice screen gets the order's invoice id under invoiceID.
                    assertEquals(order.invoice_id, invoice.getIntent().getStringExtra("invoiceID"));
                    String no = d.world.invoices.get(order.invoice_id).invoice_no;
                    assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(invoice.getWindow().getDecorView()).contains(no), 10000));
                }
            }
        } finally {
            d.driver.server.stop();
        }
    }
}
