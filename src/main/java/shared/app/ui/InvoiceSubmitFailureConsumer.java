/*
 * Error path of the invoice application request. It calls AppUtils.dismissLoading and toasts the
 * throwable's message; nothing is saved and the screen stays open with its input intact.
 */
package shared.app.ui;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 开票申请没有发出去：关闭加载框并提示原因，表单保留可再次提交。
 */
public class InvoiceSubmitFailureConsumer implements Consumer<Throwable> {

    public final SettingInvoiceInfoActivity activity;

    public InvoiceSubmitFailureConsumer(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissLoading();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
