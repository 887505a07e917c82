/*
 * Calls showProvinceKeyboard(1, false) on the activity's plateKeyboardView, so plateKeyboardView
 * has to be assigned before this runs.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

/**
 * Shows the province keys for the first plate cell once the screen is laid out.
 */
public class KeyboardShowRunnable implements Runnable {

    public final SelfHelpPaymentActivity activity;

    public KeyboardShowRunnable(SelfHelpPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.plateKeyboardView.showProvinceKeyboard(1, false);
    }
}
