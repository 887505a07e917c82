/*
 * Checks the SMS code the user types while adding a bank card, then routes the user by the
 * server's answer. onCreate wires the title, the custom number keyboard and the captcha field, and
 * starts a 60-second resend countdown that finish() later cancels. onSMSVerifyBtnClick posts
 * bank_card_id, serie_no and captcha through PayAuthService.verifySmsCode and handles the reply in
 * an async Retrofit callback. A success with status 2 opens SetPayPwdActivity, and status 1 leads
 * back to WalletBankCardActivity. Known error codes each get a confirm dialog, most of which close
 * this screen, and any other code gets a toast.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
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

import core.app.util.AppUtils;
import core.app.ui.adapter.KeyboardAdapter;
import modules.app.ui.wallet.BackClickListener;
import shared.app.ui.wallet.RetryDialogListener;
import shared.app.ui.wallet.SendCodeClickListener;
import core.parking.ui.widget.dialog.ConfirmDialog;
import modules.sdk.common.core.utils.CommonUtils;
import shared.sdk.pay.model.AuthResult;
import common.net.api.model.response.ApiResponse;
import core.payment.wallet.api.deduct.PayAuthService;
import shared.sdk.pay.util.ApiUtils;
import shared.sdk.security.sign.param.ParamSigner;
import shared.sdk.security.sign.param.SignParams;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证界面
 */
public class SMSVerificationWithoutIdentity extends BaseActivity {
    /**
     * Holds the captcha input, the bank phone number and the resend countdown; the verify handler
     * reads the code from it and finish() stops its timer.
     */
    public SMSVerificationLayout verificationLayout;
    /**
     * Custom digit keyboard; the focus listener shows or hides it, and keyboardClickListener
     * applies its keys to the focused field.
     */
    public NumberKeyBoard numberKeyBoard;

    /**
     * Cancels the countdown on every path that calls finish(), including the error dialogs below,
     * so the timer does not keep running for a closed screen.
     */
    @Override
    public void finish() {
        super.finish();
        verificationLayout.cancelCountDown();
    }

    /**
     * Views are looked up before listeners are attached. The two listener fields are set by field
     * initializers, which run before onCreate, so they are already non-null when passed in here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verification_without_identity);
        RelativeLayout titleRl = findViewById(R.id.sms_verification_without_identity_title);
        TextView titleNameTv = titleRl.findViewById(R.id.common_title_name);
        titleNameTv.setText("手机短信验证");
        View titleIv = titleRl.findViewById(R.id.common_title_back);
        titleIv.setOnClickListener(new BackClickListener(this));
        verificationLayout = findViewById(R.id.sms_verification_layout);
        // Reads the "bankPhoneNumber" extra; if the intent lacks it, null is passed on.
        verificationLayout.setBankPhoneNum(getIntent().getStringExtra("bankPhoneNumber"));
        numberKeyBoard = findViewById(R.id.number_key_board);
        numberKeyBoard.setKeyboardClickListener(keyboardClickListener);
        verificationLayout.setCaptchaEtFocusChangeListener(captchaFocusListener);
        verificationLayout.setVerificationCodeClickListener(new SendCodeClickListener(this));
        // 60 * 1000 = 60000 ms, a 60-second countdown that starts as soon as the screen opens.
        verificationLayout.startCountDown(60*1000);
    }

    /**
     * Rejects an empty code locally. Otherwise it shows a blocking loading dialog and sends the
     * code with the card id and serial number from the intent. The result arrives later on the
     * callback, never as a return value.
     */
    public void onSMSVerifyBtnClick(View view) {
        String captcha = verificationLayout.getVerificationCode();
        // A null code, "" or whitespace only such as "   " all give the same toast, and no request
        // is sent.
        if (TextUtils.isEmpty(captcha) || TextUtils.isEmpty(captcha.trim())) {
            CommonUtils.showToast(this, "验证码不能为空");
        } else {
            // Each callback branch (success reply, HTTP error, network failure) dismisses this
            // loading dialog.
            AppUtils.showLoading(this,  getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
            // Missing extras come back as null and are put into the request map as null values.
            String bankCardID = getIntent().getStringExtra("bankCardID");
            String serieNo = getIntent().getStringExtra("serieNo");
            Callback<ApiResponse> respCb = new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Only HTTP 2xx replies take this branch. The body is verified, and
                    // ApiUtils.isSuccess decides whether the business code is read or a
                    // signature-error toast is shown.
                    if (response.isSuccessful()) {
                        AppUtils.dismissLoading();
                        ApiResponse resp = response.body();
                        resp.verify();
                        boolean isSuccess = ApiUtils.isSuccess(resp);
                        if (isSuccess) {
                            Map<String, Object> data =  ApiUtils.getDataMap(resp);
                            // The business result code comes from the data map; 0 marks success,
                            // and every other value picks one of the branches below.
                            int code =  ApiResponse.getCode(data);
                            if (0 == code) { // ResultCode.SUCCESS_CODE
                                AuthResult result = resp.parseData(data, AuthResult.class);
                                // Status 2 opens the password setup screen and forwards the
                                // "source" extra (-1 when absent). This screen stays open.
                                // Statuses other than 1 and 2 only dismiss the loading dialog.
                                if (2 == result.getStatus()) { // 跳设置支付密码
                                    Intent intent = new Intent(SMSVerificationWithoutIdentity.this, SetPayPwdActivity.class);
                                    intent.putExtra("source", getIntent().getIntExtra("source", -1));
                                    startActivity(intent);
                                } else if (1 == result.getStatus()) { // 处理中
                                    // On confirm, CLEAR_TOP brings an existing
                                    // WalletBankCardActivity forward and drops the activities
                                    // above it, this one included.
                                    AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.identity_card_is_processing), true, new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                            Intent intentBack = new Intent(SMSVerificationWithoutIdentity.this, WalletBankCardActivity.class);
                                            intentBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intentBack);
                                        }
                                    });
                                }
                            } else if (50024 == code) { // ResultCode.VERIFICATION_CODE_ERROR_NUM_OVER_LIMIT
                                // From here on, most known error codes show a message dialog whose
                                // confirm closes this screen, returning the user to the previous
                                // step.
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.verification_code_error), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (50026 == code) { // ResultCode.SMS_OVER_LIMIT
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.get_verify_sms_count_out_limit), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (50027 == code) { // ResultCode.BANK_CARD_VERIFICATION_FAILED
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.bank_card_error), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (51014 == code) { // ResultCode.CARD_NOT_SUPPORT_CODE
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.unsupport_card), true, new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            } else if ((50012 == code) || (50016 == code)) { // 身份证验证未通过
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.identity_card_error), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if ((50013 == code) || (50015 == code)){ // 姓名验证未通过
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.name_error), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (50014 == code) { // 银行预留手机号验证未通过
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.mobile_error), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            }  else if (50004 == code) { // 验证信息错误
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.bind_card_error_out_limit), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (50001 == code) { // 无法绑定其他人卡信息
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.cannot_bind_others_card), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (50029 == code) { // ResultCode.ADD_BANK_CARD_EXCEPTION
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.bind_card_error_out_time), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if(50023 == code) { // ResultCode.TRANSACTION_IS_NOT_WITHIN_THE_TIME_LIMIT_OF_ACCEPTANCE
                                // Unlike the other error dialogs, this one only dismisses itself,
                                // so the screen stays open and the user can try again.
                                AppUtils.showConfirmDialog(SMSVerificationWithoutIdentity.this, null, getResources().getString(R.string.bind_first_check_time), true, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            } else if (52020 == code) { // ResultCode.IDENTITY_NET_VERIFICATE_ERROR_CODE
                                // This code gets a two-button retry dialog instead of a confirm
                                // dialog, and RetryDialogListener receives this activity.
                                AppUtils.showRetryDialog(SMSVerificationWithoutIdentity.this, "开通钱包失败", "确认注销", "我再想想", R.layout.dialog_account_net_verificate_error, false, new RetryDialogListener(SMSVerificationWithoutIdentity.this));
                            } else { // 其它错误
                                // Any unlisted code is shown as a toast built from the code and
                                // the server message.
                                CommonUtils.showToast(SMSVerificationWithoutIdentity.this, ApiResponse.formatError(code,  ApiResponse.getMessage(data)));
                            }

                        } else {
                            CommonUtils.showToast(SMSVerificationWithoutIdentity.this, "服务端签名错误");
                        }
                    } else {
                        // For non-2xx replies the error body is turned into a message through
                        // CommonUtils.signRequest. If reading the body throws IOException,
                        // errorMessage stays null and the toast gets null.
                        AppUtils.dismissLoading();
                        String errorMessage = null;
                        try {
                            errorMessage = CommonUtils.signRequest(response.code(), response.errorBody().string(), new ParamSigner() {
                                @Override
                                public String sign(SignParams.Param param) {
                                    if ("mobile".equals(param.name)) {
                                        return "";
                                    }
                                    if ("captcha".equals(param.value)) {
                                        return "";
                                    }
                                    return "";
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.showToast(SMSVerificationWithoutIdentity.this, errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // Network or conversion failures end here, with a message derived from the
                    // throwable.
                    AppUtils.dismissLoading();
                    String errorMessage = CommonUtils.getErrorMessage(t);
                    CommonUtils.showToast(SMSVerificationWithoutIdentity.this, errorMessage);
                }
            };
            // The map is built after the callback object, which is fine because nothing runs until
            // enqueue. The keys bank_card_id, serie_no and captcha form the request body.
            Map<String, Object> data = new HashMap<>();
            data.put("bank_card_id", bankCardID);
            data.put("serie_no", serieNo);
            data.put("captcha", captcha);
            PayAuthService payService = CommonUtils.getRetrofit().create(PayAuthService.class);
            Call<ApiResponse> call = payService.verifySmsCode(ApiUtils.toRequestBody(data));
            call.enqueue(respCb);
        }
    }

    /**
     * Opens the closing flow first, then finishes this screen and the two earlier card-binding
     * screens, so back navigation does not return into the binding steps.
     */
    public static void goToClosingFlow(SMSVerificationWithoutIdentity identity) {
        Intent intent = new Intent(identity, ClosingRealNameAuthenticationActivity.class);
        identity.startActivity(intent);
        identity.finishActivitiesOfClasses(SMSVerificationWithoutIdentity.class, VerifyBankCardWithoutIdentity.class, AddBankCardWithoutIdentity.class);
    }

    /**
     * Tied to the captcha field in onCreate, this keeps the custom keyboard visible only while
     * that field has focus.
     */
    public View.OnFocusChangeListener captchaFocusListener = new View.OnFocusChangeListener() {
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
     * Edits the focused view only when its class is exactly ClearEditText; because it compares
     * with getClass(), subclasses are ignored.
     */
    public KeyboardAdapter.KeyClickListener keyboardClickListener = new KeyboardAdapter.KeyClickListener() {
        @Override
        public void onKeyClick(NumberKeyBoard.KeyEntity keyCode) {
            View focus = getWindow().getCurrentFocus();
            if (null != focus && View.class.cast(focus).getClass() == ClearEditText.class) {
                ClearEditText etView = (ClearEditText) focus;
                Editable text = etView.getText();
                // The cursor position drives every edit. Delete with "123" and the cursor at 3
                // calls delete(2, 3) and leaves "12", and with the cursor at 0 it does nothing.
                int cur = etView.getSelectionStart();
                switch (keyCode.code) {
                    // Key code -7 is ignored.
                    case -7:
                        break;
                    case -3: // 隐藏键盘
                        numberKeyBoard.hide(null);
                        break;
                    case -5: // 删除
                        if (null != text) {
                            if (cur > 0) {
                                text.delete(cur - 1, cur);
                            }
                        }
                        break;
                    default:
                        // Inserts the key label at the cursor: "12" with the cursor at 1 and label
                        // "9" becomes "192".
                        text.insert(cur, keyCode.label);
                        break;
                }
            }
        }
    };
}
