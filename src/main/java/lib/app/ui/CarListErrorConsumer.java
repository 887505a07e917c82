/*
 * Failure handler for the car list request; it adds nothing to ToastErrorConsumer's handling for
 * the pay screen.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * A request of the reservation pay screen failed (ToastErrorConsumer).
 */
public class CarListErrorConsumer extends ToastErrorConsumer {

    public CarListErrorConsumer(ReservationOrderPayActivity activity) {
        super(activity);
    }
}
