/*
 * Error consumer for the add-plate request of AddCarActivity, used when the call fails without any
 * response.
 */
package core.parking.ui;

import com.zaltelin.ui.AddCarActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * An added plate got no answer: the reason shows and the pair may be sent again.
 */
public class AddCarErrorHandler implements Consumer<Throwable> {

    public final AddCarActivity activity;
    public final String plateWithType;

    public AddCarErrorHandler(AddCarActivity activity, String plateWithType) {
        this.activity = activity;
        this.plateWithType = plateWithType;
    }

    @Override
    public void accept(Throwable throwable) {
        // addedPlates holds the plate-and-colour pairs already sent. Removing this pair lets the
        // same plate and colour be submitted again after the failure.
        activity.addedPlates.remove(plateWithType);
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
