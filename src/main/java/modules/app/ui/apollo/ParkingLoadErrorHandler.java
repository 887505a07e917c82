/*
 * Error consumer of the month-card detail screen: closes the progress dialog, then toasts the
 * throwable's error message on the activity.
 */
package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/** The parking could not be fetched. */
public class ParkingLoadErrorHandler implements Consumer<Throwable> {
    public final MonthCardServiceDetailActivity activity;

    public ParkingLoadErrorHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // Dismissed before the toast so the spinner does not outlive the failed request.
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
