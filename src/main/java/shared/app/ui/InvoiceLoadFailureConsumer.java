/*
 * Error path of the saved-title lookup on the invoice screen. It calls AppUtils.dismissLoading and
 * toasts the throwable's message, leaving the form fields as they were.
 */
package shared.app.ui;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 发票抬头查询失败：关闭加载框并提示，表单留空由用户填写。
 */
public class InvoiceLoadFailureConsumer implements Consumer<Throwable> {

    public final SettingInvoiceInfoActivity activity;

    public InvoiceLoadFailureConsumer(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissLoading();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
