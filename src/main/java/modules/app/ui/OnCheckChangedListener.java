/*
 * Keeps the invoice list's "select all" box in step with the single-row ticks reported by
 * InvoiceListAdapter.setChecked.
 */
package modules.app.ui;

import com.zaltelin.ui.InvoiceListActivity;

import modules.app.ui.adapter.InvoiceListAdapter;

/**
 * A row of the invoice list was ticked or unticked: the "select all" box follows whether every
 * order is ticked now.
 */
public class OnCheckChangedListener implements InvoiceListAdapter.CheckListener {

    public final InvoiceListActivity activity;

    public OnCheckChangedListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(int position, boolean checked) {
        // Worked out again over all rows instead of taken from checked. Unticking any row clears
        // the box, and ticking the last unticked order sets it.
        activity.binding.selectAllCheckBox.setChecked(activity.adapter.isAllChecked());
    }
}
