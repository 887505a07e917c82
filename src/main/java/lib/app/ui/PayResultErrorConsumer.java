/*
 * Behaves exactly as ToastErrorConsumer: the progress dialog closes and the throwable's message is
 * toasted on the pay screen.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * A request of the reservation pay screen failed (ToastErrorConsumer).
 */
public class PayResultErrorConsumer extends ToastErrorConsumer {

    public PayResultErrorConsumer(ReservationOrderPayActivity activity) {
        super(activity);
    }
}
