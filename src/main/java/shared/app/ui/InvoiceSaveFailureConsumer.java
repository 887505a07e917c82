/*
 * Error path of the invoice title save. The failure is only logged under the SettingInvoiceInfo
 * tag, and then InvoiceSaveSuccessConsumer.submitted closes the screen exactly as a successful
 * save would.
 */
package shared.app.ui;

import android.util.Log;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

import io.reactivex.functions.Consumer;

/**
 * 抬头保存失败：开票申请已经成功，所以照常提示已提交并以结果码 5 返回开票列表，失败只记日志。
 */
public class InvoiceSaveFailureConsumer implements Consumer<Throwable> {

    public final SettingInvoiceInfoActivity activity;

    public InvoiceSaveFailureConsumer(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.w("SettingInvoiceInfo", "invoice title not saved", throwable);
        InvoiceSaveSuccessConsumer.submitted(activity);
    }
}
