/*
 * Same behaviour as ToastErrorConsumer: closes the progress dialog and toasts the throwable's
 * message on the pay screen.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * A request of the reservation pay screen failed (ToastErrorConsumer).
 */
public class ReservationInfoErrorConsumer extends ToastErrorConsumer {

    public ReservationInfoErrorConsumer(ReservationOrderPayActivity activity) {
        super(activity);
    }
}
