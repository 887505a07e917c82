/*
 * RxJava error consumer for the login request. It closes the progress dialog and toasts the
 * message CommonUtils derives from the throwable, leaving the login screen open for another try.
 */
package core.app.ui.passport;

import com.zaltelin.ui.passport.LoginActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;

import io.reactivex.functions.Consumer;

/**
 * The login request failed without an answer (network): the dialog closes and the reason shows.
 */
public class LoginErrorAction implements Consumer<Throwable> {

    public final LoginActivity activity;

    public LoginErrorAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
