/*
 * Error consumer for the car-group load of AddCarActivity. The dialog shown during the load is
 * closed before the message appears.
 */
package core.parking.ui;

import com.zaltelin.ui.AddCarActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * The car groups could not be loaded: the reason is shown.
 */
public class CarListErrorHandler implements Consumer<Throwable> {

    public final AddCarActivity activity;

    public CarListErrorHandler(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // groupId is left unchanged here, so it keeps whatever value it had before the load.
        AppUtils.dismissLoadingDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
