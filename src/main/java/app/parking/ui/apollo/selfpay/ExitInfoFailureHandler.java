/*
 * Handler for a network failure during the records lookup; all of its work is done in
 * FailureHandler.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

/**
 * See FailureHandler.
 */
public class ExitInfoFailureHandler extends FailureHandler {

    public ExitInfoFailureHandler(SelfHelpPaymentActivity activity) {
        super(activity);
    }
}
