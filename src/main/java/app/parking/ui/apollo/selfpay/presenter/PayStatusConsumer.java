/*
 * RxJava consumer form of the order state handler. Every emitted answer goes unchanged to
 * PayPresenter.onStatus, which checks success, body and paid state itself.
 */
package app.parking.ui.apollo.selfpay.presenter;

import com.rallenex.biz_apollo.bo.PayCardOrder;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * The state of a parking fee order after the pay app (PayPresenter.onStatus).
 */
public class PayStatusConsumer implements Consumer<Response<PayCardOrder>> {

    public final PayPresenter presenter;

    public PayStatusConsumer(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Response<PayCardOrder> response) {
        presenter.onStatus(response);
    }
}
