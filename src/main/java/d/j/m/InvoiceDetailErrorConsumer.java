/*
 * Error handler of the invoice detail request: closes the progress dialog AppUtils shows and
 * toasts the shared CommonUtils text for the throwable.
 */
package d.j.m;

import android.app.Activity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * A request of the invoice detail screen failed: closes the progress dialog and tells why.
 */
public class InvoiceDetailErrorConsumer implements Consumer<Throwable> {

    public final Activity activity;

    public InvoiceDetailErrorConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
