/*
 * Finishes login after the passport answers, in two stages across threads. First the passport
 * tokens go to AccountSession on the calling thread. Then HtTokenConverter's call runs on the io
 * scheduler, where a good answer fills HtSession and runs PostLoginTask. The result then moves to
 * the main thread for the history, broadcast and UI steps. Every failure after the first save goes
 * through failed, which clears the login data, so a half-finished login is not kept.
 */
package core.app.ui.passport;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallenex.biz_apollo.db.AccountHistoryEntity;
import com.rallenex.biz_apollo.db.ApolloSessionManager;
import com.rallenex.biz_apollo.db.dao.AccountHistoryEntityDao;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.passport.LoginActivity;

import app.parking.constant.BroadcastActions;
import core.app.util.AppUtils;
import core.base.passport.model.LoginResult;
import core.base.passport.net.HtTokenConverter;
import core.base.passport.task.PostLoginTask;
import core.payment.common.support.util.CommonUtils;
import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Answer of the passport login. Success: the UU tokens are kept, exchanged for the HT tokens, the
 * profile is loaded, auth_info is saved, the number goes to the account history, the account goes
 * online, ACTION_LOGIN is broadcast and the login screen closes. A refused login goes to
 * LoginActivity.handleLoginResponse.
 */
public class LoginSuccessAction implements Consumer<Response<LoginResult>> {

    /**
     * Any activity works here, but only a LoginActivity gets its own refusal handling; on success
     * this activity is the one finished.
     */
    public final Activity activity;

    /** The number logged in with; null takes the one the passport answers. */
    public final String phone;

    public LoginSuccessAction(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void accept(Response<LoginResult> response) {
        LoginResult data = response.body();
        if (!response.isSuccessful() || data == null) {
            // Other hosts go through failed, which also clears any saved login data and closes the
            // dialog.
            if (activity instanceof LoginActivity) {
                LoginActivity.handleLoginResponse((LoginActivity) activity, response);
            } else {
                failed(ErrorMessages.getErrorMessage(response, "登录失败"));
            }
            return;
        }
        // An explicit phone wins, so the stored number and the history entry match what the user
        // typed, even if the passport reports another.
        final String mobile = phone != null ? phone : data.getMobile();
        // Stored before the exchange starts, so the converter runs only after AccountSession holds
        // the new login.
        AccountSession.getInstance().saveLogin(data.getAccessToken(), data.getTokenType(), data.getRefreshToken(),
                data.getExpiresIn(), mobile, data.getUserId(), data.getScope(), data.getOpenId());
        new HtTokenConverter().convert()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Response<LoginResult>>() {
                    @Override
                    public void accept(Response<LoginResult> ht) {
                        LoginResult tokens = ht.body();
                        // A failed exchange skips the saves here; the subscriber then sees the
                        // same response and reports it.
                        if (ht.isSuccessful() && tokens != null) {
                            HtSession.getInstance().userId = tokens.getUserId();
                            HtSession.getInstance().saveTokens(tokens.getAccessToken(), tokens.getTokenType(),
                                    tokens.getRefreshToken(), tokens.getExpiresIn());
                            new PostLoginTask().run();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<LoginResult>>() {
                    @Override
                    public void accept(Response<LoginResult> ht) {
                        if (!ht.isSuccessful() || ht.body() == null) {
                            failed(ErrorMessages.getErrorMessage(ht, "登录失败"));
                            return;
                        }
                        // 只保留最近登录的号码，登录页读第一条填入
                        AccountHistoryEntityDao dao = ApolloSessionManager.getInstance().getDaoSession().getAccountHistoryEntityDao();
                        dao.deleteAll();
                        // userId is read from AccountSession, which saveLogin filled above.
                        dao.insert(new AccountHistoryEntity(null, mobile, AccountSession.getInstance().userId));
                        AccountManager.getInstance().onOnline();
                        // A local broadcast, so only receivers inside this app registered for
                        // ACTION_LOGIN hear of the login.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(BroadcastActions.ACTION_LOGIN));
                        AppUtils.dismissProgressDialog();
                        CommonUtils.showToast(activity, "登录成功");
                        // Success is the only path in this class that closes the host; every
                        // failure here leaves it open.
                        activity.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        failed(CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /** The UU login is dropped when it cannot be completed. */
    private void failed(String message) {
        // Cleared first so no partial session survives, then the dialog and the toast follow.
        CommonUtils.clearLoginData();
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, message);
    }
}
