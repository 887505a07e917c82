/*
 * Handler for a network failure while updating the plate colour; all of its work is done in
 * FailureHandler.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

/**
 * See FailureHandler.
 */
public class PlateColorFailureHandler extends FailureHandler {

    public PlateColorFailureHandler(SelfHelpPaymentActivity activity) {
        super(activity);
    }
}
