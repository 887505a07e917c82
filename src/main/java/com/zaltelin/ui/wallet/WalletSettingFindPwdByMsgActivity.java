/*
 * Handles the SMS step of recovering the payment password. It shows the account's mobile number
 * masked, asks the server to text a code for the temp code passed in by the launching intent, then
 * submits the typed code; on success it opens WalletSettingSetNewPwdActivity with the new temp
 * code the server returns. The send call stores serieNo, which the verify call sends back, so a
 * successful onGetCodeClick must come before onIdentifyClick can pass. The system soft keyboard is
 * suppressed, so digits come from the on-screen NumberKeyBoard, whose listener edits codeInput at
 * the cursor. Both requests are enqueued through Retrofit behind a loading dialog that every
 * response and failure path dismisses.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.rallenex.widgets.ClearEditText;

import lib.app.text.PhoneMasker;
import core.app.ui.adapter.KeyboardAdapter;
import core.app.ui.wallet.CountdownRunnable;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.app.util.AppUtils;
import core.sdk.auth.model.session.AccountSession;
import core.sdk.common.base.util.CommonUtils;
import core.sdk.net.api.service.ApiService;
import core.payment.wallet.request.RequestHelper;
import core.sdk.net.model.TempCodeResult;
import common.net.api.model.response.ApiResponse;
import core.sdk.net.util.RequestUtils;
import core.support.view.helper.MapBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码, 短信验证
 */
public class WalletSettingFindPwdByMsgActivity extends BaseActivity {
    public Button getCodeButton;
    public ClearEditText codeInput;
    public TextView mobileText;
    public NumberKeyBoard keyBoard;
    /**
     * Temp code read from the launching intent; it goes into the body of both the send and the
     * verify request.
     */
    public String tempCode;
    /**
     * Reset to 60 on every successful send, just before a new countdown thread starts.
     */
    public int countdownSeconds; //获取验证码计时
    public RequestHelper requestHelper;
    /**
     * Most recent thread running a CountdownRunnable, replaced on each successful send.
     */
    public Thread countdownThread;
    /**
     * Stays null until a send response carries a serial number; the verify request sends it as
     * "serie_no".
     */
    public String serieNo; //验证码序列号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_by_msg_layout);
        // Keeps the system keyboard hidden so input goes through the custom number keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        RelativeLayout rl_parking_coupon = findViewById(R.id.title_ly);
        View line = rl_parking_coupon.findViewById(R.id.common_title_line);
        line.setVisibility(View.INVISIBLE);
        TextView title = rl_parking_coupon.findViewById(R.id.common_title_name);
        title.setText("找回支付密码");
        rl_parking_coupon.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.getCodeButton = (Button) findViewById(R.id.get_code_btn);
        this.codeInput = (ClearEditText) findViewById(R.id.certificate_type);
        this.mobileText = (TextView) findViewById(R.id.mobile);
        // The mobile number comes from the AccountSession singleton and is only shown masked by
        // PhoneMasker, never sent by this screen.
        String mobile = AccountSession.getInstance().mobile;
        this.mobileText.setText(PhoneMasker.mask(mobile));
        this.keyBoard = (NumberKeyBoard) this.findViewById(R.id.number_key_board);
        this.keyBoard.setKeyboardClickListener(keyBoardListener);
        // The custom keyboard is visible from the start, and setShowSoftInputOnFocus(false) stops
        // the system keyboard from appearing when codeInput takes focus.
        this.keyBoard.show(null);
        this.codeInput.setShowSoftInputOnFocus(false);
        Intent intent = this.getIntent();
        // Null if the launcher put no "tempCode" extra.
        this.tempCode = intent.getStringExtra("tempCode");
        this.requestHelper = new RequestHelper();
    }

    public void onGetCodeClick(View view) {
        // Loading dialog stays up until one of the callback branches dismisses it.
        AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.sendingIdentifyCode), false, null);
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // HTTP 2xx only; the body is validated, and RequestUtils.isSuccess decides between
                // the business-code branches and the signature error toast.
                if (response.isSuccessful()) {
                    AppUtils.dismissLoading();
                    ApiResponse apiResponse = response.body();
                    apiResponse.validate();
                    if (RequestUtils.isSuccess(apiResponse)) {
                        Map result = RequestUtils.toMap(apiResponse);
                        // Business code read from the response map: 0 means sent, and two codes
                        // get their own dialogs below.
                        int code = ApiResponse.getCode(result);
                        // 成功
                        if (0 == code) {
                            TempCodeResult tempResult = (TempCodeResult) apiResponse.parse(result, TempCodeResult.class);
                            WalletSettingFindPwdByMsgActivity.this.serieNo = tempResult.getSerieNo();
                            // The input is enabled and the countdown started only when a serial
                            // number came back; a 0 code without one leaves the screen unchanged
                            // apart from the dismissed loading dialog.
                            if (WalletSettingFindPwdByMsgActivity.this.serieNo != null) {
                                CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this, "验证码发送成功");
                                //可以验证
                                codeInput.setEnabled(true);
                                codeInput.setText("");
                                codeInput.setHint(getResources().getString(R.string.seccode));
                                codeInput.setFocusable(true);
                                codeInput.requestFocus();
                                // Each successful send restarts the countdown from 60 seconds.
                                WalletSettingFindPwdByMsgActivity.this.countdownSeconds = 60;
                                // CountdownRunnable receives this activity and runs off the main
                                // thread.
                                Thread thread = new Thread(new CountdownRunnable(WalletSettingFindPwdByMsgActivity.this));
                                WalletSettingFindPwdByMsgActivity.this.countdownThread = thread;
                                thread.start();
                            }
                        } else if (50026 == code) {
                            // 短信发送次数超限
                            AppUtils.showAlertDialog(WalletSettingFindPwdByMsgActivity.this, null, getResources().getString(R.string.get_verify_sms_count_out_limit), true, new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog confirmDialog) {
                                    confirmDialog.dismiss();
                                }
                            });
                        } else if (50017 == code) {
                            // 找回密码的临时码已失效
                            AppUtils.showAlertDialog(WalletSettingFindPwdByMsgActivity.this, null, getResources().getString(R.string.reset_pwd_over_time), true, new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog confirmDialog) {
                                    confirmDialog.dismiss();
                                    // Closes the screen because the temp code it depends on is no
                                    // longer usable, so the user has to start the recovery again.
                                    finish();
                                }
                            });
                        } else {
                            //其它错误码
                            CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this, ApiResponse.formatError(code, ApiResponse.extractMessage(result)));
                        }
                    } else {
                        CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this,"服务端签名错误");
                    }
                } else {
                    //通用错误处理
                    AppUtils.dismissLoading();
                    try {
                        // Non-2xx reply: the error body is read and turned into a message; if
                        // reading it throws, only a stack trace is printed and no toast appears.
                        String errorMessage = CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null);
                        CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this, errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            @Override public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppUtils.dismissLoading();
                // Transport failure such as no network: the throwable is turned into a toast text.
                CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this,CommonUtils.toErrorMessage(t));
            }
        };
        // The send request carries only the temp code.
        HashMap map = MapBuilder.mapOf("temp_code", this.tempCode);
        CommonUtils.getRetrofit().create(ApiService.class).sendFindPwdSmsCode(RequestUtils.toRequestBody(map)).enqueue(callback);
    }

    /**
     * Checks only that something was typed; length and content are left for the server to judge.
     */
    public void onIdentifyClick(View view) {
        String captcha = this.codeInput.getText().toString();
        if (TextUtils.isEmpty(captcha)) {
            CommonUtils.showToast(this, "请输入正确的验证码");
            return;
        }
        AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.identity), false, null);
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful() ) {
                    AppUtils.dismissLoading();
                    ApiResponse apiResponse = response.body();
                    // Same validation and signature handling as the send callback.
                    apiResponse.validate();
                    if (RequestUtils.isSuccess(apiResponse)) {

                        Map result = RequestUtils.toMap(apiResponse);
                        int code = ApiResponse.getCode(result);
                        // 成功
                        if (0 == code) {
                            TempCodeResult tempCodeResult = (TempCodeResult) apiResponse.parse(result, TempCodeResult.class);
                            // A successful verification returns a fresh temp code, and only a code
                            // that passes CommonUtils.isValidCode leads to the next screen;
                            // otherwise nothing is shown.
                            String temp = tempCodeResult.getTempCode();
                            if (CommonUtils.isValidCode(temp)) {
                                Intent intent = new Intent(WalletSettingFindPwdByMsgActivity.this, WalletSettingSetNewPwdActivity.class);
                                // The "is_find_password" extra switches the next screen to its
                                // recovery look, and "code" carries the fresh temp code forward.
                                intent.putExtra("is_find_password", true);
                                intent.putExtra("code", temp);
                                WalletSettingFindPwdByMsgActivity.this.startActivity(intent);
                            }
                        } else if (50017 == code) {
                            // 找回密码的临时码已失效
                            AppUtils.showAlertDialog(WalletSettingFindPwdByMsgActivity.this, null, getResources().getString(R.string.reset_pwd_over_time), true, new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog confirmDialog) {
                                    confirmDialog.dismiss();
                                    finish();
                                }
                            });
                        } else
                            CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this, "验证码不正确");
                    } else {
                        CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this, "服务端签名错误");
                    }
                } else {
                    //通用错误处理
                    AppUtils.dismissLoading();
                    try {
                        String errorMessage = CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null);
                        CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this, errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppUtils.dismissLoading();
                CommonUtils.showToast(WalletSettingFindPwdByMsgActivity.this, CommonUtils.toErrorMessage(t));
            }
        };
        // serieNo is still null here if no code was sent in this screen.
        HashMap map = MapBuilder.mapOf("temp_code", this.tempCode, "serie_no", this.serieNo);
        map.put("captcha", captcha);
        CommonUtils.getRetrofit().create(ApiService.class).verifyFindPwdSmsCode(RequestUtils.toRequestBody(map)).enqueue(callback);
    }


    /**
     * Applies the custom keyboard keys to codeInput at the cursor position instead of appending at
     * the end.
     */
    public KeyboardAdapter.KeyClickListener keyBoardListener = new KeyboardAdapter.KeyClickListener() {
        public void onKeyClick(NumberKeyBoard.KeyEntity keyEntity) {
            Editable text = codeInput.getText();
            // Cursor index, used both to delete before it and to insert at it.
            int start = codeInput.getSelectionStart();
            switch (keyEntity.code) {
                // 隐藏键盘
                case -3:
                    keyBoard.hide(null);
                    return ;
                // 删除
                case -5:
                    // Removes the character before the cursor, e.g. text "123" with the cursor at
                    // 3 deletes index 2 to 3, leaving "12"; with the cursor at 0 nothing happens.
                    if (text != null && start > 0) {
                        text.delete(start - 1, start);
                        return;
                    } else {
                        return;
                    }
                // 不处理
                case -7:

                    return;
                default:
                    // Inserts the key label at the cursor, e.g. "12" with the cursor at 1 and
                    // label "5" gives "152".
                    text.insert(start, keyEntity.label);
            }
        }

    };

}
