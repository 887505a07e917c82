/*
 * Screen where the user signs in with a mobile number and a verification code. The phone and code
 * fields each have a text watcher, and the two share the phoneHasText and codeHasText flags so the
 * login button is enabled only while both fields are non-empty. The get-code button checks the
 * number and sends a captcha request. The login button checks the number again and posts the
 * number, the code and captchaSerial as a form with grant type mobile_login_captcha. Both requests
 * report back on the main thread through the success and error action objects, and
 * handleLoginResponse turns a failed login response into a dialog or a toast.
 */
package com.zaltelin.ui.passport;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.web.WebViewActivity;
import com.zaltelin.ui.widget.CustomScrollView;
import com.rallenex.biz_apollo.db.AccountHistoryEntity;
import com.rallenex.biz_apollo.db.ApolloSessionManager;
import com.rallenex.biz_apollo.db.dao.DaoSession;
import com.rallenex.widgets.ClearEditText;

import core.app.data.model.response.ErrorResponse;
import lib.app.ui.dialog.widget.LoginCountDialog;
import core.app.ui.passport.CodeFieldTouchListener;
import core.app.ui.passport.LoginErrorAction;
import core.app.ui.passport.LoginErrorHandler;
import core.app.ui.passport.LoginSuccessAction;
import core.app.ui.passport.SendCodeErrorAction;
import core.app.ui.passport.SendCodeSuccessAction;
import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import core.payment.common.support.util.CommonUtils;
import core.base.passport.net.api.LoginApi;

import com.google.gson.JsonSyntaxException;

import retrofit2.Response;
import retrofit2.Retrofit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final int NONE = 0;
    public Button loginButton;
    public ClearEditText codeInput;
    /**
     * Set by the two text watchers. Each watcher reads the other field's flag, so the button state
     * follows both fields.
     */
    public boolean phoneHasText = false;
    public boolean codeHasText = false;
    public DaoSession daoSession;
    public ClearEditText phoneInput;
    /**
     * 验证码接口序列号
     */
    public String captchaSerial;
    public CustomScrollView rootScroll;
    /**
     * Cleared when the close button is pressed; nothing in this class increments it.
     */
    public int loginAttempts;
    /**
     * Interrupted in onDestroy if set; this class never assigns it.
     */
    public Thread timerThread;
    public Button getCodeButton;

    /**
     * Handles a failed response in three steps. It dismisses the progress dialog shown by the
     * login click, reads the error body once into errorBody (an OkHttp body can only be read
     * once), then picks the message by HTTP status.
     */
    public static void handleLoginResponse(LoginActivity activity, Response apiResponse) {
        AppUtils.dismissProgressDialog();
        // 获取响应体数据
        String errorBody = null;
        try {
            // An IOException leaves errorBody null. That skips the JSON parsing below, and null is
            // then passed to getErrorMessage.
            errorBody = apiResponse.errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int statusCode = apiResponse.code();
        switch (statusCode) {
            // A 403 covers two cases: the failure-limit lockout, recognised by its exact error
            // text, and a wrong code otherwise.
            case 403:
                // 验证码错误
                // 解析提示内容
                double countTime = 0;
                if (errorBody != null) {
                    Gson gson = new Gson();
                    try {
                        ErrorResponse error = gson.fromJson(errorBody,
                                ErrorResponse.class);
                        if (error != null) {
                            String key = error.getError();
                            if ("exceeding the login failure limit".equals(key)) {
                                countTime = error.getCountTime();// 超出尝试次数，登陆失败，请稍后重试
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // For example, a countTime of 90.0 becomes 90, is formatted by formatCountTime and
                // substituted into login_count_time. The dialog is skipped if the activity is
                // already finishing, so no window is attached to a closing screen.
                if (countTime != 0) {
                    String text = activity.getResources().getString(
                            R.string.login_count_time);
                    String countTimeText = CommonUtils
                            .formatCountTime((int) countTime);
                    text = String.format(text, countTimeText);
                    Dialog dialog = new LoginCountDialog(
                            activity, R.style.Dialog, text,
                            null);
                    if (!activity.isFinishing())
                        dialog.show();
                    break;
                } else {
                    CommonUtils.showToast(activity, "你输入的验证码不正确");
                    break;
                }
            // Every other status is turned into text by CommonUtils.getErrorMessage, with a
            // LoginErrorHandler for this activity.
            default:
                String msg = CommonUtils.getErrorMessage(statusCode, errorBody,
                        new LoginErrorHandler(activity));
                CommonUtils.showToast(activity, msg);
                break;
        }
    }

    /**
     * Hides the soft keyboard while the window still exists, then finishes with both transition
     * animations set to 0, so there is no exit animation.
     */
    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            // 关闭
            loginAttempts = 0;
            finish();
        } else if (id == R.id.login_btn) {
            String phone = phoneInput.getText().toString().trim();
            String code = codeInput.getText().toString().trim();
            // isValidPhone shows its own toast on failure, so this branch only has to handle the
            // code checks.
            if (isValidPhone(phone)) {
                if (!CommonUtils.isNotEmpty(code)) {
                    CommonUtils.showToast(this, "验证码不能为空");
                } else if (!CommonUtils.isNotEmpty(captchaSerial)) {
                    CommonUtils.showToast(this, "未获取验证码");
                } else {
                    // 显示提示
                    Resources rs = getResources();
                    AppUtils.showProgressDialog(this,
                            rs.getString(R.string.pleawse_wait), rs.getString(R.string.logining),
                            false, null);
                    // 登录
                    Retrofit client = CommonUtils.getClient();
                    LoginApi api = client.create(LoginApi.class);
                    // The six form fields are the grant type, the client credentials from
                    // AppConfig, the trimmed phone, the captcha serial under the key serie, and
                    // the typed code.
                    HashMap<String, String> parameters = new HashMap<>(6);
                    parameters.put("grant_type", "mobile_login_captcha");
                    parameters.put("client_id", AppConfig.getInstance().uuClientId);
                    parameters.put("client_secret", AppConfig.getInstance().uuClientSecret);
                    parameters.put("mobile", phone);
                    parameters.put("serie", captchaSerial);
                    parameters.put("captcha", code);

                    // The request runs on the IO scheduler and both callbacks run on the main
                    // thread, so they can touch views; handleLoginResponse dismisses the progress
                    // dialog shown above.
                    api.loginByCaptcha(parameters).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LoginSuccessAction(this, phone),
                                    new LoginErrorAction(this));
                }
            }
        } else if (id == R.id.verification_get_code) {
            // 发送验证码逻辑
            String phone = phoneInput.getText().toString().trim();
            if (isValidPhone(phone)) {
                // 显示提示
                Resources rs = getResources();
                AppUtils.showLoadingDialog(this,
                        rs.getString(R.string.pleawse_wait),
                        rs.getString(R.string.sendingIdentifyCode), false, null, true);
                // 发送异步请求
                Retrofit client = CommonUtils.getClient();
                HashMap<String, String> parameters = new HashMap<>(1);
                parameters.put("mobile", phone);
                LoginApi api = client.create(LoginApi.class);
                // The first argument is the client id Base64-encoded without line breaks
                // (NO_WRAP), from getBytes in the platform default charset. The body carries only
                // the mobile number.
                api.sendCaptcha(
                        Base64.encodeToString(
                                (AppConfig.getInstance().uuClientId).getBytes(), Base64.NO_WRAP),
                        parameters).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendCodeSuccessAction(this),
                                new SendCodeErrorAction(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        rootScroll = (CustomScrollView) findViewById(R.id.root_scroll);
        findViewById(R.id.close_btn).setOnClickListener(this);

        phoneInput = (ClearEditText) findViewById(R.id.login_phone_num);
        codeInput = (ClearEditText) findViewById(R.id.login_code);
        loginButton = (Button) findViewById(R.id.login_btn);
        getCodeButton = (Button) findViewById(R.id.verification_get_code);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // The button follows the fields only through these watchers; until the first text change
        // it keeps the state the layout gives it.
        codeInput.addTextChangedListener(codeTextWatcher);
        codeInput.setOnTouchListener(new CodeFieldTouchListener(this));
        phoneInput.addTextChangedListener(phoneTextWatcher);

        // 获取上次登录的账号填充
        daoSession = ApolloSessionManager.getInstance().getDaoSession();
        // Loads every account history row, but only the first row's phone number is used to
        // prefill the field.
        List<AccountHistoryEntity> accounts = daoSession
                .getAccountHistoryEntityDao().queryBuilder().list();

        if (accounts.size() > 0) {
            String phoneHistory = accounts.get(0).getPhoneNum();
            if (CommonUtils.isNotEmpty(phoneHistory)) {
                // Setting the text fires phoneTextWatcher, so phoneHasText becomes true here.
                phoneInput.setText(phoneHistory);
                try {
                    // Moves the cursor to the end of the prefilled number.
                    phoneInput.setSelection(phoneHistory.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Stops the timer thread if one was set; any exception is only logged.
            if (timerThread != null && !timerThread.isInterrupted())
                timerThread.interrupt();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

	/**
	 * Opens WebViewActivity with the integer extra loadUrl set to 8; WebViewActivity decides which
	 * page that value selects.
	 */
	public void onPrivacyClick(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("loadUrl", 8);
		startActivity(intent);
	}

    @Override
    public void onResume() {
        super.onResume();
    }

	/**
	 * Same as onPrivacyClick, but with loadUrl set to 9.
	 */
	public void onServiceClick(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("loadUrl", 9);
		startActivity(intent);
	}

	/**
	 * Only afterTextChanged acts. It updates codeHasText, enables the button when both flags are
	 * true, and removes a trailing CJK ideograph.
	 */
	public final TextWatcher codeTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                codeHasText = true;
                if (phoneHasText) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
                int last = s.length() - 1;
                String lastChar = String.valueOf(s.charAt(last));
                // Matches one character in the CJK range U+4E00 to U+9FA5.
                String regex = "[\u4e00-\u9fa5]";

                // 如果所输入的是汉字，则删除
                if (lastChar.matches(regex)) {
                    // Deleting edits s in place, which fires afterTextChanged again. For input 12
                    // followed by a Chinese character, the first pass leaves 12; the second pass
                    // sees 2 and stops.
                    s.delete(last, last + 1);
                }
            } else {
                codeHasText = false;
                loginButton.setEnabled(false);
            }
		}
	};

	/**
	 * Same as codeTextWatcher but for the phone field, and without any character filtering.
	 */
	public final TextWatcher phoneTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                phoneHasText = true;
                if (codeHasText) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            } else {
                phoneHasText = false;
                loginButton.setEnabled(false);
            }
		}
	};

    /**
     * Returns true for an 11-character number that does not start with 0, such as 12345678901;
     * otherwise it shows a toast and returns false. An empty string fails the first check, 12
     * characters fail the length check, and 01234567890 fails the leading-zero check.
     */
    public final boolean isValidPhone(String phone) {
		String tip;
        if (phone == null || phone.length() == 0) {
            tip = "手机号不能为空";
			CommonUtils.showToast(this, tip);
            return false;
        }

        // 校验手机号的正确性
        if (phone.length() != 11) {
			tip = "手机号格式有误";
			CommonUtils.showToast(this, tip);
            return false;
        }

        if ("0".equals(phone.substring(0, 1))) {
			tip = "手机号格式有误";
			CommonUtils.showToast(this, tip);
            return false;
        }

        return true;
	}

    /**
     * Hides the keyboard from the focused view's window when there is one, otherwise from the
     * phone field's window, so it still works when nothing has focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
