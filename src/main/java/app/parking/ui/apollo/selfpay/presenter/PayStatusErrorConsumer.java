/*
 * RxJava error consumer that passes the failure to PayPresenter.onStatusError, which dismisses the
 * loading indicator and shows a toast without touching paying.
 */
package app.parking.ui.apollo.selfpay.presenter;

import io.reactivex.functions.Consumer;

/**
 * The fee order's state could not be read: shown; the next return asks again.
 */
public class PayStatusErrorConsumer implements Consumer<Throwable> {

    public final PayPresenter presenter;

    public PayStatusErrorConsumer(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.onStatusError(throwable);
    }
}
