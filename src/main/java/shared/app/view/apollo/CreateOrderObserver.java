package shared.app.view.apollo;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.PayCardOrder;
import com.zaltelin.ui.apollo.InRoadPayCardSubmitOrderActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to creating a pay card order: keeps the order id and opens the pay app with the pay link
 * the server made for the order. The pay app returns to the submit screen (onNewIntent with the
 * result, or onResume, which asks the server while payInProgress is set).
 */
public class CreateOrderObserver implements Callback<PayCardOrder> {

    public final InRoadPayCardSubmitOrderActivity activity;

    public CreateOrderObserver(InRoadPayCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PayCardOrder> call, Response<PayCardOrder> response) {
        // Closed before anything else, so every outcome below, including the early return, leaves
        // no progress dialog behind.
        AppUtils.dismissProgressDialog();
        PayCardOrder order = response.body();
        // A 2xx answer with no body is treated as a failure, with "下单失败" as the fallback text when
        // the server gives none.
        if (!response.isSuccessful() || order == null) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, "下单失败"), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before any pay app is tried, so the screen keeps the order id even when no app
        // can open the link.
        activity.orderId = order.getOrderId();
        String payInfo = order.getPayInfo();
        // An empty pay link yields no intent, so it falls into the no-pay-app message below.
        Intent payIntent = TextUtils.isEmpty(payInfo) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
        // resolveActivity returns null when no installed app handles the link; checking first
        // keeps startActivity from throwing ActivityNotFoundException.
        if (payIntent != null && payIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Set before leaving and only when an app is actually started, so the screen's
            // onResume knows to ask the server for the order state.
            activity.payInProgress = true;
            activity.startActivity(payIntent);
        } else {
            Toast.makeText(activity, "未安装支付应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<PayCardOrder> call, Throwable t) {
        // A transport failure only closes the dialog and shows the error; orderId and
        // payInProgress are left untouched.
        AppUtils.dismissProgressDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(t), Toast.LENGTH_SHORT).show();
    }
}
