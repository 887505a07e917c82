/*
 * Finishes the given activity on click; any Activity works, not only the invoice detail screen.
 */
package d.j.m;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the invoice detail screen: leaves it.
 */
public class ViewInvoiceDetailBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public ViewInvoiceDetailBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish closes this screen, so the previous one shows again.
        activity.finish();
    }
}
