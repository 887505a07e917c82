/*
 * Handler for a network failure while loading the saved cars; all of its work is done in
 * FailureHandler.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

/**
 * See FailureHandler.
 */
public class CarsLoadFailureHandler extends FailureHandler {

    public CarsLoadFailureHandler(SelfHelpPaymentActivity activity) {
        super(activity);
    }
}
