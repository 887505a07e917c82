/*
 * RxJava error callback for the car list request: the throwable is ignored and the activity's
 * loadCards runs, so the screen still loads its cards.
 */
package core.parking.ui.apollo;

import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;

import io.reactivex.functions.Consumer;

/**
 * The user's cars could not be read after a purchase: the pay cards load without adding the car.
 */
public class AddCarErrorConsumer implements Consumer<Throwable> {

    public final OtherInRoadPayCardActivity activity;

    public AddCarErrorConsumer(OtherInRoadPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.loadCards();
    }
}
