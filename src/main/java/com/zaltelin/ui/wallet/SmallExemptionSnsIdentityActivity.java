/*
 * Runs the SMS verification screen in two steps: requestSmsCode asks the server to send a code and
 * stores the mobile number and send number it returns, then onSMSVerifyBtnClick posts the code the
 * user typed together with those stored values. Both requests are signed with SignUtils and sent
 * asynchronously through the WalletService Retrofit client. A custom NumberKeyBoard replaces the
 * system keyboard, appearing while the captcha field has focus and writing into it. The resend
 * countdown in SMSVerificationLayout is started with each send, cancelled when a send fails, and
 * cancelled when the screen finishes.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.SMSVerificationLayout;
import com.rallenex.widgets.ClearEditText;

import shared.app.ui.dialog.common.CommonDialog;
import shared.app.ui.keyboard.KeyboardEvents;
import shared.app.ui.wallet.SmsVerifyCallback;
import shared.app.util.DialogUtils;
import core.payment.common.support.util.CommonUtils;
import shared.pay.net.api.wallet.WalletApi;
import shared.pay.net.api.wallet.WalletService;
import common.net.api.model.response.ApiResponse;
import shared.pay.net.model.sms.SmsSendResult;
import shared.pay.net.sign.SignUtils;

import core.support.view.helper.MapBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class SmallExemptionSnsIdentityActivity extends BaseActivity {
    public SMSVerificationLayout smsVerificationLayout;
    public NumberKeyBoard numberKeyBoard;
    /**
     * Filled only by a successful send response (result code 0); verification is refused while it
     * is empty.
     */
    public String smsSendNo;
    /**
     * Filled from the same send response as smsSendNo and required by verification in the same
     * way.
     */
    public String mobile;

    public static final int DEFAULT_VALUE = 0;

    public WalletApi walletApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_exemption_sns_verify);
        RelativeLayout titleBar = findViewById(R.id.sms_verification_with_identity_title);
        ((TextView) titleBar.findViewById(R.id.common_title_name)).setText("手机短信验证");
        titleBar.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smsVerificationLayout = findViewById(R.id.sms_verification_layout);

        numberKeyBoard = findViewById(R.id.number_key_board);
        numberKeyBoard.setKeyboardClickListener(keyboardClickListener);
        smsVerificationLayout.setCaptchaEtFocusChangeListener(captchaFocusChangeListener);
        smsVerificationLayout.setVerificationCodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        walletApi = new WalletApi();
        // The countdown starts before the first request so the resend button is held back while it
        // is in flight; a failed send cancels it again.
        smsVerificationLayout.startCountDown(60000L);
        requestSmsCode();
    }

    /**
     * Ties the custom keyboard's visibility to the captcha field's focus, so it shows only while
     * that field can take input.
     */
    public View.OnFocusChangeListener captchaFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                numberKeyBoard.show(null);
            } else {
                numberKeyBoard.hide(null);
            }
        }
    };

    /**
     * Routes custom keyboard keys into whichever field holds window focus, editing at its cursor
     * rather than always at the end.
     */
    public KeyboardEvents.OnKeyClickListener keyboardClickListener = new KeyboardEvents.OnKeyClickListener() {
        @Override
        public void onKeyClick(NumberKeyBoard.KeyEntity keyAction) {
            View focusView = getWindow().getCurrentFocus();
            // The exact class is compared, so a subclass of ClearEditText or any other focused
            // view is ignored.
            if (null == focusView || !focusView.getClass().equals(ClearEditText.class)) {
                return;
            }

            ClearEditText editText = (ClearEditText)focusView;
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();

            switch (keyAction.code) {
                //空白键
                case -7:
                    break;
                //键盘收起事件捕获
                case -3:
                    numberKeyBoard.hide(null);
                    break;
                //删除键
                case -5:
                    // The start > 0 check skips deletion with the cursor at the very beginning.
                    // For example, with "123" and the cursor at 3, delete(2, 3) leaves "12".
                    if(null != editable && start > 0){
                        editable.delete(start - 1, start);
                    }
                    break;
                default:
                    // Any code other than the three handled ones is treated as a character key,
                    // and its label is inserted at the cursor.
                    editable.insert(start, keyAction.label);
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Stops the countdown whenever the screen closes, including through the title bar's back
        // button.
        smsVerificationLayout.cancelCountDown();
    }

    /**
     * Checks run in order and stop at the first failure: a blank code, a missing send number, then
     * a missing mobile number, each showing its own toast before any request is sent.
     */
    public void onSMSVerifyBtnClick(View view) {
        String verifyCode = smsVerificationLayout.getVerificationCode();
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(verifyCode.trim())) {
            CommonUtils.showToast(this, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(smsSendNo)) {
            CommonUtils.showToast(this, "校验码为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showToast(this, "手机号为空");
            return;
        }
        DialogUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        String bankCardId = getIntent().getStringExtra("bankCardID");
        SmsVerifyCallback callback = new SmsVerifyCallback(this);
        HashMap<String, String> map = new HashMap<>(5);
        // Flag "1" sends the bank_card_id from the intent along with the code, and flag "2" sends
        // no card.
        if (CommonUtils.isNotEmpty(bankCardId)) {
            map.put("account_flag", "1");
            map.put("bank_card_id", bankCardId);
        } else {
            map.put("account_flag", "2");
        }
        map.put("sms_send_no", smsSendNo);
        map.put("verify_code", verifyCode);
        map.put("mobile", mobile);
        // The signed map is sent asynchronously, and SmsVerifyCallback handles the response.
        CommonUtils.getApiClient().create(WalletService.class).verifySmsCode(SignUtils.sign(map)).enqueue(callback);
    }

    /**
     * Called once from onCreate and again from the resend button. Each call shows a progress
     * dialog and sends one send request whose callback fills mobile and smsSendNo.
     */
    public final void requestSmsCode() {
        DialogUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        String bankCardId = getIntent().getStringExtra("bankCardID");
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An HTTP success dismisses the dialog and restarts the countdown before the
                // signature and result code are checked, so the countdown keeps running even when
                // the server then reports an error.
                if (response.isSuccessful()) {
                    DialogUtils.dismissProgressDialog();
                    smsVerificationLayout.startCountDown(60000L);
                    ApiResponse apiResponse = response.body();
                    apiResponse.prepare();
                    // Nothing from the body is used unless its signature verifies; otherwise only
                    // a toast is shown.
                    if (SignUtils.verifySign(apiResponse)) {
                        Map map = SignUtils.toMap(apiResponse);
                        int errorCode = ApiResponse.getCode(map);
                        // 0 表示成功
                        if (0 == errorCode) {
                            // Only this branch updates mobile and smsSendNo, and the number is
                            // shown in the layout only when it is not empty.
                            SmsSendResult result = (SmsSendResult) apiResponse.getData(map, SmsSendResult.class);
                            mobile = result.getMobile();
                            smsSendNo = result.getSmsSendNo();
                            if (CommonUtils.isNotEmpty(mobile)) {
                                smsVerificationLayout.setBankPhoneNum(mobile);
                            }
                        } else if (50026 == errorCode) {
                            // 短信发送次数超限
                            DialogUtils.showAlertDialog(SmallExemptionSnsIdentityActivity.this, null, SmallExemptionSnsIdentityActivity.this.getResources().getString(R.string.get_verify_sms_count_out_limit), true, new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            CommonUtils.showToast(SmallExemptionSnsIdentityActivity.this, ApiResponse.formatError(errorCode, ApiResponse.getMessage(map)));
                        }
                    } else {
                        CommonUtils.showToast(SmallExemptionSnsIdentityActivity.this, "服务端签名错误");
                    }

                } else {
                    // A non-success HTTP status cancels the countdown so the user can ask for a
                    // code again at once.
                    smsVerificationLayout.cancelCountDown();
                    DialogUtils.dismissProgressDialog();
                    CommonUtils.showToast(SmallExemptionSnsIdentityActivity.this, "验证码发送失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A network failure is handled the same way as a non-success status.
                smsVerificationLayout.cancelCountDown();
                DialogUtils.dismissProgressDialog();
                CommonUtils.showToast(SmallExemptionSnsIdentityActivity.this, "验证码发送失败");
            }
        };
        // With no bankCardID extra, a null map is signed and sent. With the extra, the map is
        // built from account_no and the card ID.
        HashMap map = CommonUtils.isNotEmpty(bankCardId) ? MapBuilder.mapOf(1, "account_no", bankCardId) : null;
        CommonUtils.getApiClient().create(WalletService.class).sendSmsCode(SignUtils.sign(map)).enqueue(callback);
    }
}
