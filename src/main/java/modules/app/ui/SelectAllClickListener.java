/*
 * Applies a click on the "select all" box to the adapter, then lets the adapter's state set the
 * box's final tick.
 */
package modules.app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.zaltelin.ui.InvoiceListActivity;

/**
 * The "select all" box of the invoice list: ticks or unticks every order that can be invoiced.
 */
public class SelectAllClickListener implements View.OnClickListener {

    public final InvoiceListActivity activity;

    public SelectAllClickListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CheckBox box = (CheckBox) v;
        if (activity.adapter == null) {
            // nothing loaded yet, so there is nothing to tick
            box.setChecked(false);
            return;
        }
        // The click has already toggled the box, so its new state is the one to apply.
        activity.adapter.setAllChecked(box.isChecked());
        // Set again from the adapter because, with no selectable order, isAllChecked is false and
        // the box must not stay ticked.
        box.setChecked(activity.adapter.isAllChecked());
    }
}
