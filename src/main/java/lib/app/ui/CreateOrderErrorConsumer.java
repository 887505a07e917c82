/*
 * Failure handler for the order request; it adds nothing to ToastErrorConsumer's handling for the
 * pay screen.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * A request of the reservation pay screen failed (ToastErrorConsumer).
 */
public class CreateOrderErrorConsumer extends ToastErrorConsumer {

    public CreateOrderErrorConsumer(ReservationOrderPayActivity activity) {
        super(activity);
    }
}
