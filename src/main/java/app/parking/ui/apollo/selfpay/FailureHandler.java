/*
 * Shared Throwable consumer for the self-pay calls; its subclasses add nothing. The progress
 * dialog is closed before the toast, so it is gone by the time the error message shows.
 */
package app.parking.ui.apollo.selfpay;

import android.app.Activity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * A self-pay call failed on the network: the loading closes and the reason is shown.
 */
public class FailureHandler implements Consumer<Throwable> {

    public final Activity activity;

    public FailureHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
