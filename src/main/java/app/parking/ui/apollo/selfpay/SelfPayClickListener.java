/*
 * Title back button of the self-pay entry screen; it only binds BackClickListener to that
 * activity.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import app.parking.ui.BackClickListener;

/**
 * Title back of SelfHelpPaymentActivity: closes the screen.
 */
public class SelfPayClickListener extends BackClickListener {

    public SelfPayClickListener(SelfHelpPaymentActivity activity) {
        super(activity);
    }
}
