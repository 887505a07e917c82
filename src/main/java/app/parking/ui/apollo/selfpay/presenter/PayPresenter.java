/*
 * Drives a self-pay payment through steps that share the presenter's flags. First, startPay sends
 * the create-order request. CreateOrderObserver then hands a created order to pay, which opens the
 * pay link with request code 1. After the user returns, the state answer arrives at onStatus or
 * onStatusError. The submitting flag covers order creation and is cleared on any failure before
 * the pay app opens; paying covers the open pay app and is cleared once a state answer is read.
 */
package app.parking.ui.apollo.selfpay.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.PayCardOrder;
import com.zaltelin.R;
import com.zaltelin.ui.ParkingFeeOrderListActivity;

import app.base.data.api.pay.PayRepository;
import app.parking.ui.apollo.selfpay.view.PayView;
import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Pays the self-pay orders: creates the arrearage order, opens the pay app with its pay link (request 1), and reads
 * the order's state when the user comes back (paying).
 */
public class PayPresenter {

    public final Activity activity;
    public PayView view;
    public final PayRepository payRepository = new PayRepository();
    public boolean paying;
    public boolean submitting;
    public boolean mergeOrders;
    public boolean arrearage;
    /**
     * Id of the order in progress: reset by each startPay, then taken from the created order or a
     * refusal body, and passed to handlePayError.
     */
    public String orderId;
    public String payType;

    public PayPresenter(Activity activity, PayView view) {
        this.activity = activity;
        this.view = view;
    }

    /** One order for the unpaid records (comma-joined ids) of the car, with the coupon if any. */
    public void startPay(String carNum, int carColor, String recordIds, String couponId, String payType) {
        // Cleared first, so a refusal without an order id does not report the previous order's id.
        orderId = null;
        this.payType = payType;
        submitting = true;
        AppUtils.showLoading(activity, activity.getString(R.string.pleawse_wait), "正在创建订单", false, null);
        HashMap<String, String> map = new HashMap<>();
        map.put("car_id", carNum);
        map.put("plate_color", String.valueOf(carColor));
        map.put("record_ids", recordIds);
        // An empty or null coupon id sends no coupon field at all.
        if (!TextUtils.isEmpty(couponId)) {
            map.put("platform_coupon_id", couponId);
        }
        map.put("pay_type", payType);
        payRepository.createArrearageOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateOrderObserver(this, payType, carNum, carColor));
    }

    /** Opens the pay app with the order's link; without one on the device the order stays unpaid. */
    public void pay(PayCardOrder order) {
        orderId = order.getOrderId();
        String payInfo = order.getPayInfo();
        Intent intent = TextUtils.isEmpty(payInfo) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
        // The link must be present and must resolve to an installed activity; otherwise submitting
        // is released and a toast is shown.
        if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            paying = true;
            activity.startActivityForResult(intent, 1);
        } else {
            submitting = false;
            Toast.makeText(activity, "未安装支付应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The order's state after the pay app: paid opens the fee orders (offering the plate) and gives result 4 so the
     * records reload, else it can be paid again.
     */
    public void onStatus(Response<PayCardOrder> response) {
        AppUtils.dismissLoading();
        // An error answer leaves paying set and only shows the message, so the order state is
        // still unresolved.
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, "查询订单失败"), Toast.LENGTH_SHORT).show();
            return;
        }
        paying = false;
        if (response.body().isPaid()) {
            activity.startActivity(new Intent(activity, ParkingFeeOrderListActivity.class).putExtra("needAddCar", true));
            activity.setResult(4);
            activity.finish();
        } else {
            Toast.makeText(activity, "订单未支付", Toast.LENGTH_SHORT).show();
            if (view != null) {
                // Code 4 falls within the 1-7 pay error codes that CreateOrderObserver also routes
                // to the view.
                view.handlePayError(orderId, 4);
            }
        }
    }

    public void onStatusError(Throwable throwable) {
        AppUtils.dismissLoading();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
