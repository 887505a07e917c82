/*
 * Receives the create-order answer. A created order is handed to the presenter's pay step.
 * Otherwise the submitting flag is cleared and the error body is read for a message, a code and an
 * order id. The code then decides between the view's pay error handling and a toast.
 */
package app.parking.ui.apollo.selfpay.presenter;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallenex.biz_apollo.bo.PayCardOrder;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

/**
 * Answer to creating a self-pay order: a created order goes to the pay app; a refusal with a pay error code
 * ("code" 1-7 in the body) goes to the screen's handlePayError, other refusals are shown.
 */
public class CreateOrderObserver implements Observer<Response<PayCardOrder>> {

    public final PayPresenter presenter;
    public final String payType;
    public final String carNum;
    public final int carColor;

    public CreateOrderObserver(PayPresenter presenter, String payType, String carNum, int carColor) {
        this.presenter = presenter;
        this.payType = payType;
        this.carNum = carNum;
        this.carColor = carColor;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<PayCardOrder> response) {
        AppUtils.dismissLoading();
        if (response.isSuccessful() && response.body() != null) {
            presenter.pay(response.body());
            return;
        }
        // Cleared here only on a refusal; on success, pay decides whether it stays set.
        presenter.submitting = false;
        String message = "下单失败";
        int code = 0;
        try {
            String text = response.errorBody().string();
            // The message is read before the JSON parse, so a body that is not JSON still yields
            // its parsed message, though with code 0.
            message = CommonUtils.parseErrorMessage(response.code(), text, message);
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            code = body.has("code") ? body.get("code").getAsInt() : 0;
            if (body.has("order_id")) {
                presenter.orderId = body.get("order_id").getAsString();
            }
        } catch (Exception e) {
            // Any failure in reading or parsing the body, including a missing error body, drops to
            // code 0 and so to the toast.
            code = 0;
        }
        // For example, code 3 with a view present goes to handlePayError with the order id from
        // the body, or else the presenter's current one. Code 0 or 8 shows the toast.
        if (code >= 1 && code <= 7 && presenter.view != null) {
            presenter.view.handlePayError(presenter.orderId, code);
        } else {
            Toast.makeText(presenter.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.submitting = false;
        AppUtils.dismissLoading();
        Toast.makeText(presenter.activity, ErrorMessages.fromThrowable(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
