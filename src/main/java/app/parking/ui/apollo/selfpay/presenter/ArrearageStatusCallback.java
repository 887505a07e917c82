/*
 * Retrofit callback for the order state query. It hands the answer, or the network failure, to the
 * presenter, which dismisses the loading indicator and reports the outcome.
 */
package app.parking.ui.apollo.selfpay.presenter;

import com.rallenex.biz_apollo.bo.PayCardOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The state of an arrearage order after the pay app (PayPresenter.onStatus).
 */
public class ArrearageStatusCallback implements Callback<PayCardOrder> {

    public final PayPresenter presenter;

    public ArrearageStatusCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<PayCardOrder> call, Response<PayCardOrder> response) {
        presenter.onStatus(response);
    }

    @Override
    public void onFailure(Call<PayCardOrder> call, Throwable t) {
        // The failure path leaves the presenter's paying flag untouched.
        presenter.onStatusError(t);
    }
}
