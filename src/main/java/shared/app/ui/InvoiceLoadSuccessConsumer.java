/*
 * Handles the result of the saved-title lookup for the invoice form. The loading indicator is
 * dismissed first on every path. A non-2xx response is shown as a toast; otherwise the first title
 * in the body is filled in through SettingInvoiceInfoActivity.fillInvoiceInfo.
 */
package shared.app.ui;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

import java.util.List;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;
import shared.biz.parking.model.InvoiceInfo;

/**
 * 发票抬头查询结果：有保存过的抬头时填入表单（最近的一个），失败时提示原因。
 */
public class InvoiceLoadSuccessConsumer implements Consumer<Response<List<InvoiceInfo>>> {

    public final SettingInvoiceInfoActivity activity;

    public InvoiceLoadSuccessConsumer(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<InvoiceInfo>> response) throws Exception {
        AppUtils.dismissLoading();
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        List<InvoiceInfo> titles = response.body();
        // A null or empty body means nothing was saved before, so the form stays empty without a
        // message.
        if (titles != null && !titles.isEmpty()) {
            SettingInvoiceInfoActivity.fillInvoiceInfo(activity, titles.get(0));
        }
    }
}
