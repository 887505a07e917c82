/*
 * Drives the wallet settings screen: a title bar with a back button, two styled tip texts, and
 * rows for changing, resetting or first setting the pay password, the half-penny toggle, real-name
 * details and cancelling the wallet. Every server call follows the same chain. A progress dialog
 * is shown, a signed request is built with SignUtils.buildParams and enqueued on the shared
 * client, and the Retrofit callback parses the body, verifies its signature and checks the result
 * code; typed data is read only when the code is 0. Real-name and pay-setting data are fetched
 * again on every resume by separate callback objects that receive this activity. The pay-password
 * status check is shared by the modify-password row and the half-penny toggle, and a flag chooses
 * where it sends the user.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.web.WebViewActivity;

import common.app.ui.wallet.CancelAccountCallback;
import common.app.ui.wallet.PaySettingCallback;
import common.app.ui.wallet.RealNameInfoCallback;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import common.app.ui.widget.dialog.ConfirmTipDialog;
import core.app.util.AppUtils;
import common.net.api.model.PayPasswordStatus;
import common.net.api.model.response.ApiResponse;
import common.net.api.model.wallet.WalletAccount;
import common.net.api.service.account.AccountService;
import common.net.api.service.password.PayPasswordService;
import shared.sdk.pay.net.api.PayAuthApi;
import common.net.api.service.payauth.PaySettingService;
import common.net.api.service.wallet.WalletService;
import common.net.api.sign.SignUtils;
import core.payment.common.support.util.CommonUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WalletSettingActivity extends BaseActivity {
    /**
     * Image used as the half-penny switch; a tap runs the pay-password status check with forModify
     * false.
     */
    public ImageView halfPennyToggle;
    /**
     * Held half-penny state; no method in this class writes it, and its inverse is what gets sent
     * as the "isOpen" extra.
     */
    public boolean isHalfPennyOpen;
    /**
     * Real-name label, looked up in onCreate; this class never sets its text.
     */
    public TextView realNameText;
    public PayAuthApi repository;
    public TextView cancelAccountText;

    /**
     * Guards against opening the real-name screen more than once from quick repeated taps; set in
     * onRealNameClick and cleared in onPause.
     */
    public boolean realNameClickLocked;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Builds only the static views and click wiring, with no network call; the data for this
     * screen is loaded in onResume, which runs after this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_setting_layout);
        repository = new PayAuthApi();
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title_ly);
        ((TextView) title.findViewById(R.id.common_title_name)).setText("设置");
        title.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        realNameText = (TextView) findViewById(R.id.real_name);
        halfPennyToggle = (ImageView) findViewById(R.id.half_pannel);
        halfPennyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag keeps the current state. The value later forwarded as "isOpen" is its
                // inverse, the state being requested.
                checkPayPasswordAndNavigate(false);
            }
        });
        TextView halfPennyTip = (TextView) findViewById(R.id.half_penny_tip);
        SpannableString halfPennyText = new SpannableString(getResources().getString(R.string.half_penny_pay));
        // Colors the characters from index 5 up to but not including 15, ten characters in all;
        // the string resource must be at least 15 characters long or setSpan throws
        // IndexOutOfBoundsException.
        halfPennyText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 5, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bolds the same 5 to 15 range, so the colored run and the bold run coincide.
        halfPennyText.setSpan(new StyleSpan(Typeface.BOLD), 5, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        halfPennyTip.setText(halfPennyText);
        halfPennyTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletSettingActivity.this, WebViewActivity.class);
                // Puts the integer 5 under "loadUrl"; WebViewActivity decides what that value
                // loads.
                intent.putExtra("loadUrl", 5);
                startActivity(intent);
            }
        });
        cancelAccountText = (TextView) findViewById(R.id.cancel_account);
        SpannableString cancelText = AppUtils.highlightText(cancelAccountText.getText().toString(), 15, 17, getResources().getColor(R.color.theme_color), -1, Typeface.BOLD, null);
        cancelAccountText.setText(cancelText);
        // LinkMovementMethod makes clickable spans inside the text respond to taps, and the
        // transparent highlight color on the next line hides the default tap highlight.
        cancelAccountText.setMovementMethod(LinkMovementMethod.getInstance());
        cancelAccountText.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * Cancels the wallet through up to three requests. First the account is fetched, and only a
     * balance of zero or less lets the user reach the confirmation dialog; confirming then checks
     * the pay-password status, which decides between identity verification and a direct cancel
     * request. Example: balance 5 stops at the notice dialog, while balance 0 opens the
     * confirmation.
     */
    public void onCancelAccountClick(View v) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        Callback<ApiResponse> resultCall = new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Dismissed before any branch, so the dialogs and toasts that follow appear
                // without the spinner.
                AppUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    ApiResponse bean = response.body();
                    bean.parse();
                    // Data is read only after the signature check passes; a failed check shows a
                    // toast instead.
                    if (SignUtils.verifySign(bean)) {
                        Map body = SignUtils.parseData(bean);
                        int code = ApiResponse.getCode(body);

                        if (code == 0) {
                            WalletAccount account = bean.getData(body, WalletAccount.class);
                            // Any positive balance blocks cancellation with a one-button notice
                            // that only closes itself when tapped.
                            if (account.getBalance() > 0) {
                                AppUtils.showSingleButtonDialog(WalletSettingActivity.this, null, "账户余额不为零，请消费或提现后再注销", "知道了", new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // onCancel below is empty, so the decline button just closes the
                                // dialog with no request.
                                ConfirmTipDialog closeAppDialog = new ConfirmTipDialog(WalletSettingActivity.this, R.style.Dialog, "注销钱包", "暂不注销", "确认注销", getResources().getString(R.string.unregist_indentify_confirm_tip), false, new ConfirmTipDialog.OnTipDialogListener() {
                                    @Override
                                    public void onConfirm() {

                                        AppUtils.showProgressDialog(WalletSettingActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

                                        Callback<ApiResponse> resultCall = new Callback<ApiResponse>() {

                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.isSuccessful()) {
                                                    ApiResponse bean = response.body();
                                                    bean.parse();
                                                    if (SignUtils.verifySign(bean)) {
                                                        Map body = SignUtils.parseData(bean);
                                                        int code = ApiResponse.getCode(body);

                                                        if (code == 0) {
                                                            PayPasswordStatus data = bean.getData(body, PayPasswordStatus.class);
                                                            // Same status field as in
                                                            // checkPayPasswordAndNavigate. Value 1 sends the
                                                            // user to identity verification before cancelling,
                                                            // and any other value sends the cancel request at
                                                            // once.
                                                            if (data.getStatus() == 1) {
                                                                AppUtils.dismissProgressDialog();

                                                                Intent intent = new Intent(WalletSettingActivity.this, IdentityVerificationCancelAcountActivity.class);
                                                                startActivity(intent);
                                                            } else {
                                                                CancelAccountCallback cancelCallback = new CancelAccountCallback(WalletSettingActivity.this);
                                                                HashMap<String, String> params = new HashMap<>();
                                                                if (!TextUtils.isEmpty(null)) {
                                                                    throw null;
                                                                }
                                                                // Cancel request built from an empty map;
                                                                // CancelAccountCallback receives this activity and
                                                                // handles the reply.
                                                                CommonUtils.getClient().create(AccountService.class).cancelAccount(SignUtils.buildParams(params)).enqueue(cancelCallback);
                                                            }
                                                        } else {
                                                            AppUtils.dismissProgressDialog();

                                                            CommonUtils.showToast(WalletSettingActivity.this, ApiResponse.formatErrorMessage(code, ApiResponse.getMessage(body)));
                                                        }
                                                    } else {
                                                        AppUtils.dismissProgressDialog();

                                                        CommonUtils.showToast(WalletSettingActivity.this, "服务端签名错误");
                                                    }
                                                } else {
                                                    AppUtils.dismissProgressDialog();

                                                    // Reads the error body as a string; if that read
                                                    // throws IOException, the exception is only printed
                                                    // and no toast appears.
                                                    try {
                                                        CommonUtils.showToast(WalletSettingActivity.this, CommonUtils.getHttpErrorMessage(response.code(), response.errorBody().string(), null));
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                AppUtils.dismissProgressDialog();

                                                CommonUtils.showToast(WalletSettingActivity.this, CommonUtils.getErrorMessage(t));
                                            }
                                        };
                                        // The status request is sent only after the user confirms
                                        // in the dialog, not when the screen opens.
                                        CommonUtils.getClient().create(PayPasswordService.class).checkPayPassword(SignUtils.buildParams(null)).enqueue(resultCall);

                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                closeAppDialog.show();
                            }
                        } else {
                            CommonUtils.showToast(WalletSettingActivity.this, ApiResponse.formatErrorMessage(code, ApiResponse.getMessage(body)));
                        }
                    } else {
                        CommonUtils.showToast(WalletSettingActivity.this, "服务端签名错误");
                    }
                } else {
                    AppUtils.dismissProgressDialog();

                    try {
                        CommonUtils.showToast(WalletSettingActivity.this, CommonUtils.getHttpErrorMessage(response.code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppUtils.dismissProgressDialog();

                CommonUtils.showToast(WalletSettingActivity.this, CommonUtils.getErrorMessage(t));
            }
        };
        // First request of the chain, built from null parameters; everything else in this method
        // runs from its callback.
        CommonUtils.getClient().create(WalletService.class).getWalletAccount(SignUtils.buildParams(null)).enqueue(resultCall);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing happens when WalletRealNameActivity comes to the front, so clearing the guard
        // here makes the row usable again when the user returns.
        realNameClickLocked = false;
    }

    /**
     * Shares the status check with the half-penny toggle; true routes to the modify-password flow.
     */
    public void onModifyPasswordClick(View v) {
        checkPayPasswordAndNavigate(true);
    }

    /**
     * The first tap sets the lock and starts the screen; later taps return here until onPause
     * clears it.
     */
    public void onRealNameClick(View v) {
        if (realNameClickLocked) {
            return;
        }
        realNameClickLocked = true;
        startActivity(new Intent(this, WalletRealNameActivity.class));
    }

    /**
     * Opens the ID-number screen directly, with no pay-password status check first.
     */
    public void onResetPayPasswordClick(View v) {
        startActivity(new Intent(this, WalletSettingFindPwdByIDActivity.class));
    }

    /**
     * Asks the server whether a pay password exists and routes the user. With status 1, forModify
     * true opens WalletSettingVerifyModifyPwdActivity and false opens
     * SmallAmountAuthenticationActivity with "isOpen". Otherwise a dialog offers
     * SetPayPwdActivity, tagged with "source" 16 or 14 depending on the flag, plus the same
     * "isOpen" value when it came from the toggle.
     */
    public final void checkPayPasswordAndNavigate(final boolean forModify) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.getting_real_name), false, null);
        Callback<ApiResponse> resultCall = new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // Dismissed as soon as an HTTP success arrives, before the signature and code
                    // checks, so every branch below runs without the spinner.
                    AppUtils.dismissProgressDialog();

                    ApiResponse bean = response.body();
                    bean.parse();
                    if (SignUtils.verifySign(bean)) {
                        Map body = SignUtils.parseData(bean);
                        int code = ApiResponse.getCode(body);
                        if (code == 0) {
                            PayPasswordStatus check = bean.getData(body, PayPasswordStatus.class);
                            if (check.getStatus() == 1) {
                                if (forModify) {
                                    Intent intent = new Intent(WalletSettingActivity.this, WalletSettingVerifyModifyPwdActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(WalletSettingActivity.this, SmallAmountAuthenticationActivity.class);
                                    // Sends the requested state, the inverse of the held one: a
                                    // held false sends isOpen true.
                                    intent.putExtra("isOpen", !isHalfPennyOpen);
                                    startActivity(intent);
                                }
                            } else {
                                // tip to set up pay password for the first time
                                AgreementOverTimeDialog agreementOverTimeDialog = new AgreementOverTimeDialog(WalletSettingActivity.this, R.style.Dialog, "你还没有支付密码，请设置支付密码", "确定", "取消", new AgreementOverTimeDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // forModify was captured as a final parameter, so the
                                        // confirm button follows the branch chosen when the check
                                        // started; isHalfPennyOpen, by contrast, is read when the
                                        // button is pressed.
                                        if (forModify) {
                                            Intent resetIntent = new Intent(WalletSettingActivity.this, SetPayPwdActivity.class);
                                            resetIntent.putExtra("source", 16);
                                            startActivity(resetIntent);
                                        } else {
                                            Intent resetAuthIntent = new Intent(WalletSettingActivity.this, SetPayPwdActivity.class);
                                            resetAuthIntent.putExtra("source", 14);
                                            resetAuthIntent.putExtra("isOpen", !isHalfPennyOpen);
                                            startActivity(resetAuthIntent);
                                        }
                                    }
                                });

                                agreementOverTimeDialog.show();
                            }

                        } else {
                            CommonUtils.showToast(WalletSettingActivity.this, ApiResponse.formatErrorMessage(code, ApiResponse.getMessage(body)));
                        }
                    } else {
                        CommonUtils.showToast(WalletSettingActivity.this, "服务端签名错误");
                    }
                } else {
                    AppUtils.dismissProgressDialog();

                    try {
                        CommonUtils.showToast(WalletSettingActivity.this, CommonUtils.getHttpErrorMessage(response.code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppUtils.dismissProgressDialog();

                CommonUtils.showToast(WalletSettingActivity.this, CommonUtils.getErrorMessage(t));
            }
        };
        // Same pay-password status request as the one in the cancel flow, built from null
        // parameters.
        CommonUtils.getClient().create(PayPasswordService.class).checkPayPassword(SignUtils.buildParams(null)).enqueue(resultCall);

    }

    /**
     * Runs on every return to the screen, so changes made in the screens opened from here show up.
     * The real-name and pay-setting requests are sent back to back and finish independently, each
     * through its own callback.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.getting_real_name), false, null);
        RealNameInfoCallback callback = new RealNameInfoCallback(this);
        HashMap<String, String> params = new HashMap<>();

        // s is null here, so the "is_desensitization" key is never put and the map reaches
        // buildParams empty.
        String s = null;
        if (!TextUtils.isEmpty(s)) {
            params.put("is_desensitization", s);
        }

        CommonUtils.getClient().create(AccountService.class).getRealNameInfo(SignUtils.buildParams(params)).enqueue(callback);

        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        PaySettingCallback paySettingCallback = new PaySettingCallback(this);
        // PaySettingCallback receives this activity and handles the reply to the pay-setting
        // request.
        CommonUtils.getClient().create(PaySettingService.class).getPaySetting(SignUtils.buildParams(null)).enqueue(paySettingCallback);
    }
}
