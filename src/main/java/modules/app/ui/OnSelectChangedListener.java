/*
 * Updates the summary line and the next-step button each time the adapter reports its ticked
 * orders, after single ticks and after every redraw.
 */
package modules.app.ui;

import com.zaltelin.ui.InvoiceListActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import modules.app.ui.adapter.InvoiceListAdapter;
import modules.app.ui.model.InvoiceListItem;
import modules.price.core.util.PriceUtils;

/**
 * The ticked orders of the invoice list changed: shows how many and their total, and enables the
 * next step only with at least one order ticked.
 */
public class OnSelectChangedListener implements InvoiceListAdapter.SelectListener {

    public final InvoiceListActivity activity;

    public OnSelectChangedListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(ArrayList<InvoiceListItem> selectedItems) {
        // The sum is taken in BigDecimals built from Double.toString, which avoids binary
        // rounding. For example, 0.1 and 0.2 add to 0.3, where doubles give 0.30000000000000004.
        BigDecimal total = BigDecimal.ZERO;
        for (InvoiceListItem item : selectedItems) {
            // A row without an order still counts in the number shown, but it adds nothing to the
            // total.
            if (item.order != null) {
                total = total.add(new BigDecimal(Double.toString(item.order.getAmount())));
            }
        }
        activity.binding.selectedInfoText.setText("已选" + selectedItems.size() + "笔，共¥"
                + PriceUtils.formatPrice(total.doubleValue()));
        // For example, ticking orders of 12.5 and 3.2 shows 2 orders, totalling the formatted
        // 15.7, and enables the button. Ticking none disables it.
        activity.binding.nextStepButton.setEnabled(!selectedItems.isEmpty());
    }
}
