/*
 * Error handler for Rx requests: closes the progress dialog through AppUtils and toasts
 * CommonUtils' text for the throwable on the held activity. Subclasses only pass their activity.
 */
package lib.app.ui;

import android.app.Activity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * A request of the reservation pay screen failed: the waiting dialog closes and the reason shows.
 */
public class ToastErrorConsumer implements Consumer<Throwable> {

    public final Activity activity;

    public ToastErrorConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getThrowableMessage(throwable));
    }
}
