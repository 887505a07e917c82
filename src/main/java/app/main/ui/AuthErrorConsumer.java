/*
 * RxJava error handler for the auth-status request. It only toasts the error text and leaves the
 * detail screen's car and labels untouched.
 */
package app.main.ui;

import com.zaltelin.ui.CarDetailActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * The car's auth status could not be asked for: the reason shows, the labels stay as they were.
 */
public class AuthErrorConsumer implements Consumer<Throwable> {

    public final CarDetailActivity activity;

    public AuthErrorConsumer(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
