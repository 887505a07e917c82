/*
 * Confirms a new payment password that the user enters a second time. onCreate builds the title
 * bar and hands the back button, the password layout and the number keyboard to listener objects
 * that each receive this activity. confirmPwd submits the password to the password service. The
 * response passes three checks in order: HTTP success, the server signature, then the business
 * code. On code 0 the "source" intent extra picks the next step: sources 2 and 4 open
 * AddBankCardWithIdentity with the returned auth code, source 13 binds a bank card with it, and
 * any other source only hides loading.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import core.parking.ui.widget.dialog.ConfirmDialog;
import lib.app.ui.wallet.BindCardCallback;
import lib.app.ui.wallet.ConfirmBackClickListener;
import lib.app.ui.wallet.ConfirmKeyboardListener;
import lib.app.ui.wallet.ConfirmPasswordListener;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import lib.base.pay.model.AuthCodeResult;
import lib.base.pay.model.result.BaseResult;
import shared.sdk.pay.net.api.PayAuthApi;
import lib.base.pay.service.card.PayService;
import lib.base.pay.service.password.PasswordService;
import lib.base.pay.util.ApiUtils;
import core.support.view.helper.MapBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ConfirmPayPwdActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public PayAuthApi dialog;
    //用户输入（确认密码）
    public PasswordLayout passwordLayout;
    public NumberKeyBoard passwordKeyBoard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment_password);
        dialog = new PayAuthApi();
        RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.confirm_payment_password_title);
        TextView titleTv = (TextView) titleRl.findViewById(R.id.common_title_name);
        ImageButton backBtn = (ImageButton) titleRl.findViewById(R.id.common_title_back);
        // The image back button is hidden and the left text view is shown in its place, so
        // ConfirmBackClickListener handles the only back control in the title bar.
        backBtn.setVisibility(View.GONE);
        TextView tvBack = (TextView) titleRl.findViewById(R.id.common_title_left_tv);
        tvBack.setVisibility(View.VISIBLE);
        titleTv.setText("设置支付密码");
        tvBack.setOnClickListener(new ConfirmBackClickListener(this));

        passwordLayout = (PasswordLayout) findViewById(R.id.password_layout);
        // Each listener is built with this activity, which lets it reach the public passwordLayout
        // and passwordKeyBoard fields and public methods such as confirmPwd.
        passwordLayout.setListener(new ConfirmPasswordListener(this));
        passwordKeyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        passwordKeyBoard.setKeyboardClickListener(new ConfirmKeyboardListener(this));
    }

    /**
     * 确认密码
     */
    public final void confirmPwd(String confirmPwd) {
        // Every branch of this callback hides the loading indicator except the source 13 success
        // branch, which ends by starting the bind-card request instead.
        Callback callBack = new Callback<BaseResult>() {
            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                AppUtils.hideLoading();
                CommonUtils.showToast(ConfirmPayPwdActivity.this, CommonUtils.getErrorMessage(t));
            }

            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // isSuccessful covers only HTTP 2xx. Other statuses go to the error-body branch at
                // the end.
                if (response.isSuccessful()) {
                    BaseResult apiResponse = response.body();
                    // prepare runs before isSignValid and parseData, which both read this result
                    // object.
                    apiResponse.prepare();

                    if(ApiUtils.isSignValid(apiResponse)) {
                        Map signMap = ApiUtils.parseData(apiResponse);
                        // The code is read from the signed data map. Only 0 counts as success;
                        // three codes trigger a blocking alert, and any other code shows a toast.
                        int code = BaseResult.getCode(signMap);
                        if (code == 0) {
                            AuthCodeResult authCodeResult = (AuthCodeResult) apiResponse.parseData(signMap, AuthCodeResult.class);
                            // Defaults to -1 when the extra is absent. -1 matches no branch, so it
                            // falls to the final else, which only hides loading.
                            int source = getIntent().getIntExtra("source", -1);
                            if (2 == source) {
                                AppUtils.hideLoading();
                                Intent intent = new Intent(ConfirmPayPwdActivity.this, AddBankCardWithIdentity.class);
                                // Forwards the incoming source, which is 2 on this branch. The
                                // source 4 branch writes the literal 4 instead.
                                intent.putExtra("source", getIntent().getIntExtra("source", -1));
                                intent.putExtra("authCode", authCodeResult.getAuthCode());
                                startActivity(intent);
                                // Only source 2 also passes SetPayPwdActivity to the base-class
                                // finishing helper before finishing itself. Source 4 finishes just
                                // this screen.
                                finishActivitiesOfClasses(SetPayPwdActivity.class);
                                ConfirmPayPwdActivity.this.finish();
                            } else if (4 == source) {
                                AppUtils.hideLoading();
                                Intent intent = new Intent(ConfirmPayPwdActivity.this, AddBankCardWithIdentity.class);
                                intent.putExtra("source", 4);
                                intent.putExtra("authCode", authCodeResult.getAuthCode());
                                startActivity(intent);
                                ConfirmPayPwdActivity.this.finish();
                            } else if (13 == source) {
                                // Source 13 needs a "bankCardID" extra on the launching intent. It
                                // is sent as bank_card_id together with the new auth code, through
                                // ApiUtils.buildParams, to PayService.bindBankCard.
                                String authCode = authCodeResult.getAuthCode();
                                String bankCardId = getIntent().getStringExtra("bankCardID");
                                BindCardCallback bindCardCallback = new BindCardCallback(ConfirmPayPwdActivity.this);
                                HashMap params = MapBuilder.mapOf("auth_code", authCode, "bank_card_id", bankCardId);
                                CommonUtils.getApiClient().create(PayService.class).bindBankCard(ApiUtils.buildParams(params)).enqueue(bindCardCallback);
                            } else {
                                AppUtils.hideLoading();
                            }
                        } else if (50010 == code
                                || 50021 == code
                                || 50009 == code) {
                            // 支付账户冻结或支付密码错误次数超限
                            AppUtils.hideLoading();
                            // The alert's only action dismisses it and closes this screen, so the
                            // user cannot retry the password here after one of these codes.
                            AppUtils.showAlertDialog(ConfirmPayPwdActivity.this, null, getResources().getString(R.string.pwd_error_repeat), true, new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    ConfirmPayPwdActivity.this.finish();
                                }
                            });
                        } else {
                            AppUtils.hideLoading();
                            // The toast text combines the numeric code with the server message
                            // taken from the signed map.
                            CommonUtils.showToast(ConfirmPayPwdActivity.this, BaseResult.formatMessage(code, BaseResult.getMessage(signMap)));
                        }
                    } else {
                        AppUtils.hideLoading();
                        // A result whose signature check fails is never parsed. The user sees a
                        // fixed message instead.
                        CommonUtils.showToast(ConfirmPayPwdActivity.this, "服务端签名错误");
                    }
                } else {
                    AppUtils.hideLoading();
                    try {
                        // The HTTP status and the raw error body are turned into one message. If
                        // reading the body throws IOException, the trace is printed and no toast
                        // is shown.
                        String error = CommonUtils.parseErrorMessage(response.raw().code(), response.errorBody().string(), null);
                        CommonUtils.showToast(ConfirmPayPwdActivity.this, error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The same map is passed to MapBuilder.putAndCreateService, under the key "password", and
        // afterwards to ApiUtils.buildParams. Any entries the helper puts into it therefore end up
        // in the submitted request.
        HashMap map = new HashMap<>();
        ((PasswordService) MapBuilder.putAndCreateService(confirmPwd, 0, map, "password", PasswordService.class))
                .submitPassword(ApiUtils.buildParams(map)).enqueue(callBack);
    }
}
