/*
 * Runs the carrier one-tap login as a process-wide singleton. startLogin picks the one-tap or the
 * SMS screen from the carrier's prefetch result, and the open one-tap screen is kept in activity.
 * login needs activity set before it is called; otherLogin and cancel clear the field, so later
 * calls for a closed screen do nothing.
 */
package shared.modules.quicklogin.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallenex.quick_login.ui.UnicomQuickLoginActivity;
import com.unicom.quicklogin.UnicomAuthHelper;
import com.zaltelin.ui.passport.LoginActivity;

import core.app.ui.passport.LoginSuccessAction;
import core.app.util.AppUtils;
import core.base.passport.net.api.LoginApi;
import core.payment.common.support.util.CommonUtils;
import core.sdk.auth.model.config.AppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The China Unicom one-tap login: offers the one-tap screen when the carrier gives the SIM's
 * masked number, else the SMS login; the one-tap screen's login, other-login and cancel go through
 * here.
 */
public class LoginManager {

    private static LoginManager instance;

    /** The one-tap screen while it is open. */
    public Activity activity;

    /**
     * Synchronized lazy creation, so all threads share one instance and the activity field with
     * it.
     */
    public static synchronized LoginManager instance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Opens the one-tap screen with the masked number, or the SMS login when the carrier gives none. */
    public void startLogin(final Context context) {
        UnicomAuthHelper.prefetchMobile(context, new UnicomAuthHelper.ResultListener() {
            @Override
            public void onResult(int code, String message, String mobile) {
                // Only CODE_SUCCESS leads to the one-tap screen; any other code opens the SMS
                // login.
                Intent intent = new Intent(context, code == UnicomAuthHelper.CODE_SUCCESS ? UnicomQuickLoginActivity.class : LoginActivity.class);
                // The mobile extra is set on both paths, whatever the prefetch returned.
                intent.putExtra("mobile", mobile);
                if (!(context instanceof Activity)) {
                    // Starting an activity from a context that is not an Activity needs a new
                    // task, or Android refuses the start.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Logs in with the carrier's token for the number: the passport swaps it for the login, which
     * completes as the SMS login does. A refusal falls back to the SMS login.
     */
    public void login() {
        // Copied once, so the callbacks below toast on and log in from this screen even if cancel
        // clears the field in the meantime.
        final Activity screen = activity;
        UnicomAuthHelper.getLoginToken(screen, new UnicomAuthHelper.ResultListener() {
            @Override
            public void onResult(int code, String message, String token) {
                if (code != UnicomAuthHelper.CODE_SUCCESS) {
                    CommonUtils.showToast(screen, message);
                    // A refused token hands the user to the SMS login; if the screen was already
                    // closed, otherLogin does nothing after the toast.
                    otherLogin();
                    return;
                }
                HashMap<String, String> params = new HashMap<>(4);
                params.put("grant_type", "unicom_token");
                params.put("client_id", AppConfig.getInstance().uuClientId);
                params.put("client_secret", AppConfig.getInstance().uuClientSecret);
                params.put("token", token);
                // The request runs on the io scheduler and its result returns on the main thread,
                // where LoginSuccessAction and the toasts touch the UI.
                AppUtils.getRetrofit().create(LoginApi.class).login(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoginSuccessAction(screen, null), new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                CommonUtils.showToast(screen, CommonUtils.getErrorMessage(throwable));
                                otherLogin();
                            }
                        });
            }
        });
    }

    /** The SMS login replaces the one-tap screen. */
    public void otherLogin() {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Called after the SMS login is started, so the new screen opens from a live activity
            // before this one finishes and the field is cleared.
            cancel();
        }
    }

    /** The one-tap screen closes without a login. */
    public void cancel() {
        if (activity != null) {
            activity.finish();
            // Cleared so the finished screen isn't held on to and a second cancel does nothing.
            activity = null;
        }
    }
}
