/*
 * Handles a failed arrears request by logging it as a warning and hiding the arrears notice. A
 * notice left from an earlier resume therefore does not stay up, and the list stays usable.
 */
package modules.app.ui;

import android.util.Log;
import android.view.View;

import com.zaltelin.ui.InvoiceListActivity;

import io.reactivex.functions.Consumer;

/**
 * The arrears check of the invoice list failed: the arrears are unknown, so no notice is shown.
 */
public class ResumeErrorConsumer implements Consumer<Throwable> {

    public final InvoiceListActivity activity;

    public ResumeErrorConsumer(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.w("InvoiceListActivity", "arrears check failed", throwable);
        activity.binding.arrearageTipText.setVisibility(View.GONE);
    }
}
