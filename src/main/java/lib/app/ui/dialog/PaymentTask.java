/*
 * Pairs one dialog with the activity that shows it, setting whether it is cancelable once, at
 * construction.
 */
package lib.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows one payment dialog of a screen and closes it (cancelable: back or outside closes it too).
 */
public class PaymentTask {

    public final Activity activity;
    public final Dialog dialog;

    public PaymentTask(Activity activity, Dialog dialog, boolean cancelable) {
        this.activity = activity;
        this.dialog = dialog;
        dialog.setCancelable(cancelable);
    }

    public void open() {
        // open() does nothing once the activity is finishing, so no dialog is shown over a window
        // that is going away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void close() {
        // The guard lets close() be called whether or not the dialog is up.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
