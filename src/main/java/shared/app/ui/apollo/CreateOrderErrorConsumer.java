/*
 * Passes order-creation failures of the month-card submit screen to ToastErrorConsumer, adding
 * nothing of its own.
 */
package shared.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceSubmitOrderActivity;

import lib.app.ui.ToastErrorConsumer;

/** The month-card order could not be made: the waiting dialog closes and the reason shows. */
public class CreateOrderErrorConsumer extends ToastErrorConsumer {

    public CreateOrderErrorConsumer(MonthCardServiceSubmitOrderActivity activity) {
        super(activity);
    }
}
