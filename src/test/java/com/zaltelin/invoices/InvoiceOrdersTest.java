/*
 * Seeds sixteen March orders, two February ones and three March orders that must not show:
 * invoiced, refunded and unpaid. The invoice list must group by month and page at 15 orders. It
 * must reject those three and stop paging at the end. Ticking orders sums their count and total,
 * and the next step sends every chosen id, grouped, to the form.
 */
package com.zaltelin.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.SettingInvoiceInfoActivity;

import java.util.ArrayList;
import java.util.List;

import modules.app.ui.model.InvoiceListItem;
import modules.shared.api.model.OrderGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the paid orders not yet invoiced, by month and paged; selecting them and their total. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceOrdersTest {

    @Test
    public void paidOrdersNotInvoicedByMonthPagedSelectedAndTotalled() throws Exception {
        InvoiceDriver d = new InvoiceDriver();
        try {
            // Sixteen ¥10 orders on 2 to 17 March, one more than a page.
            for (int i = 0; i < 16; i++) {
                d.paid("parking_fee", "三月停车费", 10, String.format("2025-03-%02dT12:00", i + 2));
            }
            d.paid("deduct_order", "二月扣费", 2.5, "2025-02-20T12:00");
            d.paid("card_order", "二月月卡", 100, "2025-02-10T12:00");
            d.applied(false, d.paid("parking_fee", "已开票", 9, "2025-03-20T12:00"));
            // refund_time set to 1 marks the order refunded.
            d.paid("parking_fee", "已退款", 9, "2025-03-21T12:00").refund_time = 1;
            d.paid("parking_fee", "未支付", 9, "2025-03-22T12:00").paid = false;
            d.logIn();
            InvoiceListActivity list = d.openInvoices();

            // first page: 15 March orders under one header; the footer loads the rest
            assertEquals(16, list.listItems.size());
            assertEquals("2025年03月", list.listItems.get(0).monthTitle);
            list.binding.orderList.footerView.performClick();
            // The second page adds the 16th March order, a February header and two February
            // orders: 20 items.
            assertTrue(AppDriver.idleUntil(() -> list.listItems.size() == 20, 10000));
            List<String> rows = new ArrayList<>();
            for (InvoiceListItem item : list.listItems) {
                // itemType 1 marks a header row, read by its monthTitle; other rows by their order
                // title.
                rows.add(item.itemType == 1 ? item.monthTitle : item.title);
            }
            // The March header appears only at 0: the page-two March order joins the open group
            // rather than getting a new header.
            assertEquals(0, rows.lastIndexOf("2025年03月"));
            // Rows 17 to 19: the February header, then the deduct of 20 Feb before the card of 10
            // Feb.
            assertEquals(List.of("2025年02月", "二月扣费", "二月月卡"), rows.subList(17, 20));
            assertFalse(rows.contains("已开票") || rows.contains("已退款") || rows.contains("未支付"));
            // With no pages left, pulling to load is switched off.
            assertFalse(list.binding.orderList.pullLoadEnable);

            // ticking two orders shows their count and total; select all takes every order
            assertFalse(list.binding.nextStepButton.isEnabled());
            // Position 1 is a March order of ¥10 and position 18 the February deduct of ¥2.5, so
            // the total is 12.50.
            list.adapter.getView(1, null, list.binding.orderList).performClick();
            list.adapter.getView(18, null, list.binding.orderList).performClick();
            assertEquals("已选2笔，共¥12.50", list.binding.selectedInfoText.getText().toString());
            assertTrue(list.binding.nextStepButton.isEnabled());
            list.binding.selectAllCheckBox.performClick();
            // All 18 orders: 16 × 10 + 2.5 + 100 = 262.50; headers are not counted.
            assertEquals("已选18笔，共¥262.50", list.binding.selectedInfoText.getText().toString());

            // the next step takes the orders, grouped by type, to the invoice form
            list.binding.nextStepLayout.performClick();
            // The form is started for a result, which the list acts on when it returns.
            Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
            assertEquals(SettingInvoiceInfoActivity.class.getName(), form.getComponent().getClassName());
            int count = 0;
            // The orders extra holds OrderGroup lists; their ids must add up to all 18 whatever
            // the grouping.
            for (OrderGroup group : (ArrayList<OrderGroup>) form.getSerializableExtra("orders")) {
                count += group.orderIds.size();
            }
            assertEquals(18, count);
        } finally {
            d.driver.server.stop();
        }
    }
}
