/*
 * Passes failed pay-state queries of the month-card submit screen to ToastErrorConsumer, adding
 * nothing of its own.
 */
package shared.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceSubmitOrderActivity;

import lib.app.ui.ToastErrorConsumer;

/** The order's state could not be had: the waiting dialog closes and the reason shows. */
public class PayStatusErrorConsumer extends ToastErrorConsumer {

    public PayStatusErrorConsumer(MonthCardServiceSubmitOrderActivity activity) {
        super(activity);
    }
}
