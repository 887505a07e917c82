/*
 * Handles the server's answer to creating a month-card order on the submit screen. A failure ends
 * in a message; a success stores the order id on the activity and hands the pay link to whichever
 * installed app can view it. The activity's feeId and isPaying are shared with PayStatusConsumer,
 * which later clears isPaying and puts feeId into the detail intent.
 */
package shared.app.ui.apollo;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zaltelin.ui.apollo.MonthCardServiceSubmitOrderActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The month-card order was made: its fee id is kept and the pay app opens with the order's pay link;
 * back on the screen, onResume asks the server for the order's state. Without a pay app nothing is paid.
 */
public class CreateOrderConsumer implements Consumer<Response<JsonObject>> {
    public final MonthCardServiceSubmitOrderActivity activity;

    public CreateOrderConsumer(MonthCardServiceSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<JsonObject> response) throws Exception {
        // The dialog is closed before any check, so it is never left open on any return path
        // below.
        AppUtils.dismissProgressDialog();
        if (!response.isSuccessful() || response.body() == null) {
            // A success code with an empty body gets the fixed text. An error code gets the
            // message parsed from the error body, with the same text as fallback.
            CommonUtils.showToast(activity, response.isSuccessful() ? "下单失败"
                    : CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), "下单失败"));
            return;
        }
        activity.feeId = response.body().get("order_id").getAsString();
        Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().get("pay_info").getAsString()));
        // resolveActivity returns null when no installed app handles the link, so the pay app is
        // only started when one is found.
        if (pay.resolveActivity(activity.getPackageManager()) != null) {
            // isPaying is set before the pay app starts, so it is already true when this screen is
            // left.
            activity.isPaying = true;
            activity.startActivity(pay);
        } else {
            CommonUtils.showToast(activity, "未安装支付应用");
        }
    }
}
