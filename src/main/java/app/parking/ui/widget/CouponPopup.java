/*
 * Puts a caller-made view into a plain Dialog that callers show through the public field. One flag
 * sets both back-key and touch-outside cancelling, and dismiss() acts only while the dialog is on
 * screen.
 */
package app.parking.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A dialog holding a coupon popup view; cancelable (back / outside) when asked.
 */
public class CouponPopup {

    public final Dialog dialog;

    public CouponPopup(Activity activity, View content, boolean cancelable) {
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
