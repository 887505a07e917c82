/*
 * Hands the "下一步" click, with its view, to InvoiceListActivity.onNextStepClick, which carries out
 * the step to the invoice form. The listener keeps no state of its own.
 */
package modules.app.ui;

import android.view.View;

import com.zaltelin.ui.InvoiceListActivity;

/**
 * "下一步" of the invoice list: goes on to the invoice form with the ticked orders.
 */
public class NextStepClickListener implements View.OnClickListener {

    public final InvoiceListActivity activity;

    public NextStepClickListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextStepClick(v);
    }
}
