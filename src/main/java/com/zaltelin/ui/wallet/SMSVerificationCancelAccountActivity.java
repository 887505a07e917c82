/*
 * Completes an account cancellation by checking an SMS code. onCreate shows the bank phone number
 * and wires the custom numeric keyboard to whichever ClearEditText has focus. It also hooks the
 * resend control to SendSmsClickListener and starts a 60-second countdown. On submit, a blank code
 * is rejected; otherwise trade_no, captcha and sms_send_no go to WalletApi.cancelAccount. The
 * inline callback decrypts and checks the reply, shows the outcome and, on result code 0, returns
 * to WalletActivity. finish also stops the countdown.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.SMSVerificationLayout;
import com.rallenex.widgets.ClearEditText;

import core.app.util.AppUtils;
import core.app.ui.adapter.KeyboardAdapter;
import core.app.ui.callback.CancelAccountBackListener;
import core.app.ui.callback.SendSmsClickListener;
import core.payment.common.support.util.CommonUtils;
import core.net.pay.model.account.CancelResultInfo;
import common.net.api.model.response.ApiResponse;
import app.core.pay.model.response.ResultCode;
import lib.sdk.net.api.wallet.WalletApi;
import core.net.pay.sign.RequestBodyBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SMSVerificationCancelAccountActivity extends BaseActivity {
    /**
     * tradeNo and smsSendNo link this code to the earlier SMS request and are sent back with it.
     * password is read from the intent but is not part of the cancel request.
     */
    public String tradeNo;
    public String smsSendNo;
    public String password;
    public SMSVerificationLayout verificationLayout;
    public NumberKeyBoard keyBoard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsverification_cancel_account);

        RelativeLayout title = findViewById(R.id.sms_verification_cancel_account_title);
        TextView titleName = title.findViewById(R.id.common_title_name);
        titleName.setText("手机短信验证");
        title.findViewById(R.id.common_title_back).setOnClickListener(new CancelAccountBackListener(this));

        verificationLayout = (SMSVerificationLayout)findViewById(R.id.sms_verification_layout);
        Intent intent = getIntent();
        String bankPhoneNumber = intent.getStringExtra("bankPhoneNumber");
        verificationLayout.setBankPhoneNum(bankPhoneNumber);

        keyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        keyBoard.setKeyboardClickListener(keyboardListener);

        verificationLayout.setCaptchaEtFocusChangeListener(captchaFocusListener);
        verificationLayout.setVerificationCodeClickListener(new SendSmsClickListener(this));

        tradeNo = getIntent().getStringExtra("tradeNO");
        smsSendNo = intent.getStringExtra("smsSendNO");
        password = intent.getStringExtra("password");

        // 60 * 1000 ms gives a 60-second countdown, started as soon as the screen opens.
        verificationLayout.startCountDown(60 * 1000);
    }

    @Override
    public void finish() {
        super.finish();

        // Placed in finish rather than a single button handler, so the countdown stops whichever
        // path closes the screen.
        verificationLayout.cancelCountDown();
    }

    public View.OnFocusChangeListener captchaFocusListener =  new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The custom keyboard follows the focus of the code field: it is shown when the field
            // gains focus and hidden when it loses it.
            if(hasFocus) {
                keyBoard.show(null);
            } else {
                keyBoard.hide(null);
            }
        }
    };

    public KeyboardAdapter.KeyClickListener keyboardListener = new KeyboardAdapter.KeyClickListener() {
        @Override
        public void onKeyClick(NumberKeyBoard.KeyEntity keyEntity) {
            Window window = getWindow();
            View view = window.getCurrentFocus();
            // Keys are ignored unless the focused view's class is exactly ClearEditText; the class
            // comparison excludes subclasses as well.
            if(view == null || view.getClass() != ClearEditText.class) {
                return;
            }

            ClearEditText etCapture = (ClearEditText)view;
            Editable editable = etCapture.getText();
            // Edits happen at the cursor, not at the end. With 1234 and the cursor after 2, delete
            // gives 134 and key 5 gives 12534.
            int index = etCapture.getSelectionStart();
            // -5 删除, -3 收起键盘, -7 不处理, 其余为输入
            switch (keyEntity.code) {
                case -5:
                    // An index of 0 means there is nothing before the cursor to delete. A missing
                    // selection gives -1 and is skipped as well.
                    if (editable != null && index > 0) {
                        editable.delete(index - 1, index);
                    }

                    break;
                case -3:
                    keyBoard.hide(null);
                    break;
                case -7:
                    break;
                default:
                    editable.insert(index, keyEntity.label);
                    break;
            }
        }
    };

    public void onSMSVerifyBtnClick(View view) {
        final String captcha = verificationLayout.getVerificationCode();
        // Checking the trimmed value too rejects a code made only of spaces.
        if (TextUtils.isEmpty(captcha) || TextUtils.isEmpty(captcha.trim())) {
            CommonUtils.showToast(this, "验证码不能为空");
        } else {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading),
                    false, null);
            Callback<ApiResponse> callBack = new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // The progress dialog is closed first in each branch, including onFailure,
                    // before any toast appears.
                    if (response.isSuccessful()) {
                        AppUtils.dismissProgressDialog();
                        ApiResponse rspInfo = response.body();
                        // The body is decrypted before the signature check and before getBodyMap
                        // reads it. If the check fails, only a signature error is shown and
                        // nothing is parsed.
                        rspInfo.decrypt();
                        if (RequestBodyBuilder.verifySign(rspInfo)) {
                            Map bodyMap = RequestBodyBuilder.getBodyMap(rspInfo);
                            int code = ApiResponse.getCode(bodyMap);
                            ResultCode successCode = ResultCode.SUCCESS_CODE;
                            // Only code 0 counts as success. Any other code is turned into text by
                            // getErrorText together with the server message.
                            if (code == 0) {
                                CancelResultInfo cancelInfo = (CancelResultInfo) rspInfo.parseData(bodyMap, CancelResultInfo.class);
                                String result = "";
                                // Status 2 is shown as accepted and any other status as failed;
                                // either way the user is sent on to WalletActivity.
                                if (cancelInfo.getStatus() == 2) {
                                    result = "注销受理成功";
                                } else {
                                    result = "注销受理失败";
                                }
                                CommonUtils.showToast(SMSVerificationCancelAccountActivity.this, result);

                                Intent intent = new Intent(SMSVerificationCancelAccountActivity.this, WalletActivity.class);
                                // If a WalletActivity is already in the task, CLEAR_TOP brings it
                                // forward and closes the screens above it, this one included.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            } else {
                                String err = ApiResponse.getMessage(bodyMap);
                                String message = ApiResponse.getErrorText(code,err);
                                CommonUtils.showToast(SMSVerificationCancelAccountActivity.this, message);
                            }
                        } else {
                            CommonUtils.showToast(SMSVerificationCancelAccountActivity.this, "服务端签名错误");
                        }
                    } else {
                        AppUtils.dismissProgressDialog();
                        String err = null;

                        try {
                            // For an HTTP error, the status code and the error body text build the
                            // message. If reading the body fails, err stays null.
                            err = CommonUtils.getErrorMessage(response.raw().code(), response.errorBody().string(), null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        CommonUtils.showToast(SMSVerificationCancelAccountActivity.this, err);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    AppUtils.dismissProgressDialog();

                    // Network or conversion failures arrive here instead of onResponse, and the
                    // throwable is turned into the message shown.
                    String reason = CommonUtils.getFailureMessage(t);

                    CommonUtils.showToast(SMSVerificationCancelAccountActivity.this, reason);
                }
            };

            // These three keys make up the whole cancel request; buildRequestBody turns the map
            // into the body that is sent.
            HashMap<String, String> params = new HashMap<>();
            params.put("trade_no", tradeNo);
            params.put("captcha", captcha);
            params.put("sms_send_no", smsSendNo);

            WalletApi walletApi = CommonUtils.getRetrofit().create(WalletApi.class);
            walletApi.cancelAccount(RequestBodyBuilder.buildRequestBody(params)).enqueue(callBack);
        }
    }
}
