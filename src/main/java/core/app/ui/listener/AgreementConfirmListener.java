package core.app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.PayCardOrder;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardSubmitOrderActivity;

import core.app.util.AppUtils;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The user read the month card notice and pays: the order is placed with the chosen pay way and
 * its pay link opens the pay app; back on the screen, onResume asks the server for the result.
 */
public class AgreementConfirmListener implements AgreementOverTimeDialog.OnConfirmListener {

    public final ApolloInRoadMonthCardSubmitOrderActivity activity;

    public AgreementConfirmListener(ApolloInRoadMonthCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        final ApolloInRoadMonthCardSubmitOrderActivity a = activity;
        Map<String, String> fields = new HashMap<>();
        fields.put("service_product_id", a.monthCardInfo.getServiceProductId());
        fields.put("car_id", a.carId);
        fields.put("plate_color", String.valueOf(a.plateColor));
        fields.put("effect_date", a.effectDate);
        fields.put("pay_type", a.payType.code);
        fields.put("submit", "true");
        AppUtils.showLoadingDialog(a, "下单中");
        a.payService.createOrder(a.parkingId, fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AppUtils.dismissLoadingDialog();
                    PayCardOrder order = response.body();
                    if (!response.isSuccessful() || order == null) {
                        Toast.makeText(a, ErrorMessages.getErrorMessage(response, "下单失败"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    a.orderId = order.getOrderId();
                    String payInfo = order.getPayInfo();
                    Intent pay = TextUtils.isEmpty(payInfo) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
                    if (pay != null && pay.resolveActivity(a.getPackageManager()) != null) {
                        a.paying = true;
                        a.startActivity(pay);
                    } else {
                        Toast.makeText(a, "未安装支付应用", Toast.LENGTH_SHORT).show();
                    }
                }, new PayErrorConsumer(a));
    }
}
