/*
 * Error consumer for the add-plate request of AddCarLicenseActivity, used when the call fails
 * without any response.
 */
package core.parking.ui;

import com.zaltelin.ui.AddCarLicenseActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * An added plate got no answer: the reason shows and the pair may be sent again.
 */
public class LicenseAddErrorHandler implements Consumer<Throwable> {

    public final AddCarLicenseActivity activity;
    public final String plateWithType;

    public LicenseAddErrorHandler(AddCarLicenseActivity activity, String plateWithType) {
        this.activity = activity;
        this.plateWithType = plateWithType;
    }

    @Override
    public void accept(Throwable throwable) {
        // Removing the plate-and-colour pair from addedPlates lets the user submit the same pair
        // again after this failure.
        activity.addedPlates.remove(plateWithType);
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
