/*
 * Runs a two-stage login with a captcha. One handler requests a captcha for the typed mobile
 * number and keeps the returned serial number; another sends mobile, captcha and that serial
 * number to the login endpoint. A successful login is saved to AccountSession, then converted by
 * HtTokenConverter into a second token set, which is saved to HtSession before a PostLoginTask
 * starts in the background. Two more handlers overwrite the access token of either session with a
 * fixed literal. The captcha request has to succeed before login so that serialNumber is set.
 */
package com.zaltelin.ui.prototype;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.orhanobut.logger.Logger;

import core.app.ui.prototype.CaptchaErrorType;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import core.base.common.android.util.CommonUtils;
import core.base.concurrent.pool.AppExecutors;
import core.service.network.http.error.ErrorMessages;
import core.base.passport.model.CaptchaResult;
import core.base.passport.model.LoginResult;
import core.base.passport.net.HtTokenConverter;
import core.base.passport.net.api.LoginApi;
import core.base.passport.task.PostLoginTask;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.HashMap;

public class DemoPassportActivity extends BaseActivity {
    /**
     * Set by a successful captcha request and read by the login handler, which sends it as serie;
     * null until then.
     */
    public String serialNumber;

    public EditText mobileInput;
    public EditText captchaInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_login);
        captchaInput = findViewById(R.id.input_captcha_et);
        mobileInput = findViewById(R.id.input_mobile_et);
    }

    public void onDisableHTTokenClick(View view) {
        // Assigns the access token field directly rather than going through saveTokens.
        HtSession.getInstance().accessToken = "test";
    }
    public void onDisableUUTokenClick(View view) {
        AccountSession.getInstance().accessToken = "test";
    }

    public void onGetCaptchaClick(View view) {

        String mobile = mobileInput.getEditableText().toString();
        // An empty number sends nothing and shows no message.
        if (TextUtils.isEmpty(mobile)) return;
        Retrofit retrofit = CommonUtils.getPassportRetrofit();
        HashMap<String, String> params = new HashMap<>(1);
        params.put("mobile", mobile);
        retrofit.create(LoginApi.class)
                .getCaptcha(Base64.encodeToString(
                        AppConfig.getInstance().uuClientId.getBytes(),
                        Base64.NO_WRAP
                ), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response captchaResultApiResponse = (Response) o;
                        if (captchaResultApiResponse.isSuccessful()) {
                            // On success the body is cast to CaptchaResult and its serial number
                            // replaces any earlier one.
                            CaptchaResult data = (CaptchaResult) captchaResultApiResponse.body();
                            serialNumber = data.getSerie();
                        } else {
                            String error = ErrorMessages.parseError(captchaResultApiResponse, new CaptchaErrorType(DemoPassportActivity.this));
                            CommonUtils.showToast(DemoPassportActivity.this, error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = CommonUtils.getThrowableMessage(throwable);
                        CommonUtils.showToast(DemoPassportActivity.this, error);
                    }
                });
    }

    public void onLoginByCaptchaClick(View view) {
        String mobile = mobileInput.getEditableText().toString();
        String captcha = captchaInput.getEditableText().toString();

        // Only the mobile number is checked here; the captcha and serial number go into the map as
        // they are.
        if (TextUtils.isEmpty(mobile)) return;
        // Copied into a local so the map holds the value current at this tap.
        String serialNumber = this.serialNumber;
        Retrofit retrofit = CommonUtils.getPassportRetrofit();
        HashMap<String, String> params = new HashMap<>(6);
        params.put("grant_type", "mobile_login_captcha");
        params.put("client_id", AppConfig.getInstance().uuClientId);
        params.put("client_secret", AppConfig.getInstance().uuClientSecret);
        params.put("mobile", mobile);
        params.put("serie", serialNumber);
        params.put("captcha", captcha);
        // doOnNext runs on the IO thread after the login response arrives, so the account session
        // is saved before the token conversion starts.
        retrofit.create(LoginApi.class)
                .login(params)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response loginResultApiResponse = (Response) o;
                        if (loginResultApiResponse.isSuccessful()) {
                            LoginResult data = (LoginResult) loginResultApiResponse.body();
                            AccountSession.getInstance().saveLogin(
                                    data.getAccessToken(),
                                    data.getTokenType(),
                                    data.getRefreshToken(),
                                    data.getExpiresIn(),
                                    mobileInput.getText().toString(), data.getUserId(),
                                    data.getScope(), data.getOpenId()
                            );
                            Logger.d("登陆悠悠成功");
                        } else {
                            Logger.d("登陆悠悠失败");
                            // Throwing here ends the chain before flatMap and passes the parsed
                            // message to the error consumer, which shows it as a toast.
                            throw new Exception(ErrorMessages.parseError(loginResultApiResponse, new CaptchaErrorType(DemoPassportActivity.this)));
                        }
                    }
                })
                .flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Object o) throws Exception {
                        Logger.d("转换");
                        // The login emission is replaced by the response of the conversion
                        // request; the login response itself is not passed on.
                        return new HtTokenConverter().convert();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response loginResultApiResponse = (Response) o;
                        if (loginResultApiResponse.isSuccessful()) {
                            LoginResult data = (LoginResult) loginResultApiResponse.body();
                            HtSession.getInstance().saveTokens(
                                    data.getAccessToken(),
                                    data.getTokenType(),
                                    data.getRefreshToken(),
                                    data.getExpiresIn()
                            );

                            // The post-login task is handed to the background executor so it does
                            // not run on the main thread.
                            PostLoginTask task = new PostLoginTask();
                            AppExecutors.background.execute(task);
                            Logger.d("登陆HT成功");
                        } else {
                            // A failed conversion is only logged; the account login saved earlier
                            // is left in place.
                            Logger.d("登陆HT失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Receives network failures and the exception thrown for a failed login,
                        // logs them and shows their message as a toast.
                        Logger.d("登陆失败" + throwable.getMessage());
                        CommonUtils.showToast(DemoPassportActivity.this, CommonUtils.getThrowableMessage(throwable));
                    }
                });
    }
}
