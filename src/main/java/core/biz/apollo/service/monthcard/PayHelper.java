/*
 * Shows a progress dialog and posts the month card order built from the submit screen's fields on
 * the io thread. On the main thread it closes the dialog and then shows the server's error, or
 * stores the order id and opens pay_info with ACTION_VIEW. Payment happens in the app that opens
 * the link; this class does not follow the result, so a later check must use orderId.
 */
package core.biz.apollo.service.monthcard;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zaltelin.R;
import com.zaltelin.ui.apollo.InRoadMonthCardSubmitOrderActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Orders a legacy in-road month card and opens the pay app with the order's pay link (its extData
 * carries order_id, car_id and plate_color back). Without a pay app nothing is paid.
 */
public class PayHelper {

    /**
     * Field names are the form keys the server expects; count is the number of months.
     */
    public interface Api {
        @FormUrlEncoded
        @POST("inroad_month_card_orders")
        Observable<Response<JsonObject>> createOrder(@Field("product_id") String productId, @Field("count") int count,
                                                     @Field("car_id") String carId, @Field("plate_color") int plateColor,
                                                     @Field("effect_date") String effectDate, @Field("pay_type") String payType);
    }

    /** The order made last, null before one is made. */
    public String orderId;

    /**
     * Reads cardProductInfo, monthCount, carId, plateColor, effectDate and selectedPayType from
     * the activity, so all must be set before the call.
     */
    public void createOrder(final InRoadMonthCardSubmitOrderActivity activity) {
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait), "正在提交订单…", false, null);
        AppUtils.getRetrofit().create(Api.class).createOrder(activity.cardProductInfo.id, activity.monthCount, activity.carId,
                        activity.plateColor, activity.effectDate, activity.selectedPayType.code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AppUtils.dismissProgressDialog();
                    if (!response.isSuccessful()) {
                        CommonUtils.showToast(activity, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), "下单失败"));
                        return;
                    }
                    // Stored before the pay app is opened, so orderId still names the order even
                    // when no pay app is found.
                    orderId = response.body().get("order_id").getAsString();
                    // pay_info must be a URI that some installed app can open with ACTION_VIEW.
                    Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().get("pay_info").getAsString()));
                    // Without this check, startActivity would throw ActivityNotFoundException when
                    // no app handles the link.
                    if (pay.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(pay);
                    } else {
                        CommonUtils.showToast(activity, "未安装支付应用");
                    }
                }, throwable -> {
                    // Network errors end here as a toast; orderId keeps its previous value.
                    AppUtils.dismissProgressDialog();
                    CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
                });
    }
}
