/*
 * Error consumer for the car-group load of AddCarLicenseActivity. It closes the loading dialog,
 * then shows the reason taken from the throwable.
 */
package core.parking.ui;

import com.zaltelin.ui.AddCarLicenseActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * The car groups could not be loaded: the reason is shown.
 */
public class LicenseCarListErrorHandler implements Consumer<Throwable> {

    public final AddCarLicenseActivity activity;

    public LicenseCarListErrorHandler(AddCarLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // groupId is not touched, so it keeps its earlier value.
        AppUtils.dismissLoadingDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
