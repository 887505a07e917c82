/*
 * Handler for a network failure while querying the plate's colours; all of its work is done in
 * FailureHandler.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

/**
 * See FailureHandler.
 */
public class QueryCarFailureHandler extends FailureHandler {

    public QueryCarFailureHandler(SelfHelpPaymentActivity activity) {
        super(activity);
    }
}
