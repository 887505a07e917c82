/*
 * Handles the invoice detail response. It always closes the progress dialog first. It then either
 * toasts the error text, or copies each invoice field into the activity's view model observables,
 * formatting the status, amount and creation time on the way.
 */
package d.j.m;

import com.zaltelin.ui.ViewInvoiceDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import core.app.util.AppUtils;
import core.common.account.model.InvoiceDetail;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import modules.price.core.util.PriceUtils;
import retrofit2.Response;

/**
 * The invoice of the invoice detail screen arrived: its fields go into the screen's view model;
 * a failed answer is told in a toast.
 */
public class InvoiceDetailConsumer implements Consumer<Response<InvoiceDetail>> {

    public final ViewInvoiceDetailActivity activity;

    public InvoiceDetailConsumer(ViewInvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<InvoiceDetail> response) throws Exception {
        AppUtils.dismissProgressDialog();
        // A failed response and a successful one without a body both take the toast path. The
        // bodiless success has no error body, so it shows 请求失败(200).
        InvoiceDetail detail = response.isSuccessful() ? response.body() : null;
        if (detail == null) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        activity.viewModel.status.set(statusText(detail.status));
        activity.viewModel.title.set(detail.title);
        activity.viewModel.taxNum.set(detail.taxNum);
        activity.viewModel.content.set(detail.content);
        // PriceUtils decides how the number is written; only the ¥ sign is added here.
        activity.viewModel.amount.set("¥" + PriceUtils.formatPrice(detail.amount));
        // createTime is multiplied by 1000, so it is taken as seconds, for example 1.5 becomes
        // 1500 ms; the pattern drops the seconds.
        activity.viewModel.time.set(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date((long) (detail.createTime * 1000.0))));
        activity.viewModel.invoiceNo.set(detail.invoiceNo);
        activity.viewModel.email.set(detail.email);
    }

    /** 0 being issued, 1 issued, 2 failed. */
    public static String statusText(int status) {
        // Any value other than 1 or 2, unknown ones included, shows 开票中.
        switch (status) {
            case 1:
                return "已开票";
            case 2:
                return "开票失败";
            default:
                return "开票中";
        }
    }
}
