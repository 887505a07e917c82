/*
 * Handles the HTTP result of the invoice application. A non-2xx response dismisses the loading
 * indicator and toasts the server's error. A successful one starts the title save, reusing the
 * SubmitClickListener readers so the saved title matches what was sent.
 */
package shared.app.ui;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * 开票申请的结果：成功后把这次的抬头保存下来（下次自动填入），保存完再离开；失败时提示原因。
 */
public class InvoiceSubmitSuccessConsumer implements Consumer<Response<Void>> {

    public final SettingInvoiceInfoActivity activity;

    public InvoiceSubmitSuccessConsumer(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<Void> response) throws Exception {
        if (!response.isSuccessful()) {
            AppUtils.dismissLoading();
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        // the loading dialog stays up until the title is saved
        SettingInvoiceInfoActivity.saveInvoiceInfo(activity, SubmitClickListener.titleType(activity),
                SubmitClickListener.title(activity), SubmitClickListener.taxNum(activity),
                SubmitClickListener.receiveEmail(activity), activity.contactPhone, activity.contactEmail, "");
    }
}
