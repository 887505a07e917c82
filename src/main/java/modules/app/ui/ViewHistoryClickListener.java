/*
 * Opens the invoice history when clicked.
 */
package modules.app.ui;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.InvoiceListActivity;

/**
 * "开票历史" of the invoice list: opens the list of invoice applications
 * (com.zaltelin.ui.InvoiceHistoryActivity, started by name).
 */
public class ViewHistoryClickListener implements View.OnClickListener {

    public final InvoiceListActivity activity;

    public ViewHistoryClickListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The class is named by a string, so nothing is checked at compile time. If no declared
        // activity matches the name, startActivity throws ActivityNotFoundException.
        intent.setClassName(activity, "com.zaltelin.ui.InvoiceHistoryActivity");
        activity.startActivity(intent);
    }
}
