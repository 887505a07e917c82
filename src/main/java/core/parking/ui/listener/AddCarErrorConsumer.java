/*
 * Error handler for the car lookup after a purchase. The failure is swallowed and
 * InRoadPayCardActivity.loadCards runs anyway, so the card list still loads.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.InRoadPayCardActivity;

import io.reactivex.functions.Consumer;

/**
 * The user's cars could not be read after a purchase: the pay cards load without adding the car.
 */
public class AddCarErrorConsumer implements Consumer<Throwable> {

    public final InRoadPayCardActivity activity;

    public AddCarErrorConsumer(InRoadPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.loadCards();
    }
}
