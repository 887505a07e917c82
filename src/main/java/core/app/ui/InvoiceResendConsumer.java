/*
 * Handles the answer to an invoice resend request: closes the progress dialog, then toasts either
 * success or the server's error.
 */
package core.app.ui;

import android.app.Activity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The answer to sending an invoice again: tells whether it went out.
 */
public class InvoiceResendConsumer implements Consumer<Response<Void>> {

    public final Activity activity;

    public InvoiceResendConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<Void> response) throws Exception {
        // The dialog is dismissed first on both outcomes, so it never stays up once an answer
        // arrives.
        AppUtils.dismissProgressDialog();
        if (response.isSuccessful()) {
            CommonUtils.showToast(activity, "发票已重新发送，请查收邮件");
        } else {
            // Errors thrown before any response exists go to the subscription's error consumer and
            // never reach accept.
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
        }
    }
}
