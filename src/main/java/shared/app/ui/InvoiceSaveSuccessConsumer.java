/*
 * Last step of an invoice application. Both outcomes of the title save end in submitted, which
 * this class shares with InvoiceSaveFailureConsumer. A non-2xx save response is only logged with
 * its HTTP code and changes nothing the user sees.
 */
package shared.app.ui;

import android.content.Intent;
import android.util.Log;

import com.zaltelin.ui.GetInvoiceSuccessActivity;
import com.zaltelin.ui.SettingInvoiceInfoActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;
import retrofit2.Response;
import shared.biz.parking.model.InvoiceInfo;

/**
 * 抬头保存完毕（开票申请已成功）：提示已提交，打开开票成功页，以结果码 5 返回开票列表（列表清空选择并刷新）。
 * 抬头没有存上只记日志，申请本身不受影响。
 */
public class InvoiceSaveSuccessConsumer implements Consumer<Response<InvoiceInfo>> {

    /** Result code the invoice list reloads on. */
    public static final int RESULT_SUBMITTED = 5;

    public final SettingInvoiceInfoActivity activity;

    public InvoiceSaveSuccessConsumer(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<InvoiceInfo> response) throws Exception {
        if (!response.isSuccessful()) {
            Log.w("SettingInvoiceInfo", "invoice title not saved: HTTP " + response.code());
        }
        submitted(activity);
    }

    /** The application went through: the success page opens over the list, which reloads. */
    public static void submitted(SettingInvoiceInfoActivity activity) {
        // The loading indicator, left open through the whole submit-and-save chain, is closed only
        // here.
        AppUtils.dismissLoading();
        CommonUtils.showToast(activity, "开票申请已提交");
        // The success screen is started before finish, so it opens as this screen closes.
        activity.startActivity(new Intent(activity, GetInvoiceSuccessActivity.class));
        // setResult must run before finish; a result set after finish is not delivered to the
        // caller.
        activity.setResult(RESULT_SUBMITTED);
        activity.finish();
    }
}
