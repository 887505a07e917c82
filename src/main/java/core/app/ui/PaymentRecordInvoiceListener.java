/*
 * Click listener that starts the invoice list screen from the payment records.
 */
package core.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.InvoiceListActivity;

/**
 * "开发票" on the payment records: opens the list of orders that can be invoiced.
 */
public class PaymentRecordInvoiceListener implements View.OnClickListener {

    public final Activity activity;

    public PaymentRecordInvoiceListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, and the records screen stays below the invoice list in the
        // back stack.
        activity.startActivity(new Intent(activity, InvoiceListActivity.class));
    }
}
