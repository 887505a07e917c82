/*
 * Binds the shared AddCarConsumer to InRoadPayCardActivity, passing the activity's loadCards as
 * the step to run after the car check.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.InRoadPayCardActivity;

/**
 * After a pay card purchase on the Shenyang list: the car the card was bought for is added when the
 * user does not have it yet, then the cards load.
 */
public class AddCarConsumer extends core.parking.ui.apollo.AddCarConsumer {

    public AddCarConsumer(InRoadPayCardActivity activity, String carId, int plateColor) {
        super(carId, plateColor, activity::loadCards);
    }
}
