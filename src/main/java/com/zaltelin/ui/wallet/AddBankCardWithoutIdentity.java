/*
 * Lets a user with no identity on record add a bank card after completing identity verification.
 * On create it requests the bind configuration and the user's card list, giving each callback this
 * activity. Identity screens started for request code 1 return certificate fields, which are
 * stored here and shown as the owner name. Next goes through submitIdentityVerify, which either
 * uploads the certificate photos and data or calls queryCardAndVerify. queryCardAndVerify checks
 * the card and forwards the card and certificate fields to VerifyBankCardWithoutIdentity. The
 * public cert fields, certPicInfo, authRequested and nextPending are the state these steps share.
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
import com.zaltelin.ui.wallet.preferences.AddBankCardLayout;
import com.zaltelin.ui.web.WebViewActivity;
import com.rallenex.widgets.ClearEditText;

import app.main.base.callback.ResultListener;
import core.app.bank.BankNameFormatter;
import core.app.util.AppUtils;
import core.app.ui.adapter.KeyboardAdapter;
import app.main.ui.wallet.CardInfoCallback;
import app.main.ui.wallet.CardListCallback;
import app.main.ui.wallet.WithoutIdentityCardValFocusListener;
import app.main.ui.wallet.WithoutIdentityCameraClickListener;
import app.main.ui.wallet.CertSubmitCallback;
import app.main.ui.wallet.IdentifyClickListener;
import app.main.ui.wallet.WithoutIdentityBackClickListener;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.payment.common.support.util.CommonUtils;
import app.pay.wallet.model.CardInfo;
import app.pay.wallet.model.CertPicInfo;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.api.wallet.WalletApi;
import lib.sdk.net.api.card.BankCardApi;
import app.pay.wallet.sign.ApiSigner;
import app.scan.card.image.ImagePicker;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for adding a card when identity must first be entered or uploaded by the user.
 */
public class AddBankCardWithoutIdentity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public AddBankCardLayout cardLayout;

    public NumberKeyBoard keyBoard;

    /**
     * Filled from the request-code-1 result. certName also controls whether Next can continue at
     * all.
     */
    public String certNo;
    public String certName;
    public String certSignDate;
    public String certExpireDate;
    /**
     * Read here but not assigned in this class. A status of 1 selects the certificate upload
     * branch in submitIdentityVerify, and a return from the identity screens changes it to 2.
     */
    public CertPicInfo certPicInfo;

    /**
     * Set in onCreate just before the bind-config request. While it is true, Next only records
     * nextPending instead of acting.
     */
    public boolean authRequested = false;
    /**
     * Set only in submitIdentityVerify, when Next is pressed while authRequested is true.
     */
    public boolean nextPending = false;

    /**
     * Same focused-field editing as the key codes describe: only views whose class is exactly
     * ClearEditText are edited, at the cursor.
     */
    public KeyboardAdapter.KeyClickListener keyBoardListener = new KeyboardAdapter.KeyClickListener() {

        @Override
        public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
            View focusView = getWindow().getCurrentFocus();
            if (focusView == null || focusView.getClass() != ClearEditText.class) {
                return;
            }

            ClearEditText editText = (ClearEditText) focusView;
            Editable editable = editText.getText();

            int start = editText.getSelectionStart();

            // -7 is ignored, -5 deletes one character, -3 hides the keyboard
            switch (entity.code) {
                case -7:
                    break;
                case -5:
                    if (editable != null && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                case -3:
                    keyBoard.hide(null);
                    break;
                default:
                    editable.insert(start, entity.label);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the card-image result. A non-empty string from ImagePicker becomes the
        // card number.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String filePath = AppUtils.getTempImageFile(getApplicationContext()).getAbsolutePath();
            ImagePicker.pickImage(this, filePath, new ResultListener() {
                @Override
                public void onResult(String result) {
                    if (!TextUtils.isEmpty(result) && result.length() > 0) {
                        cardLayout.setCardVal(result);
                    }
                }
            });
        }

        else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            certNo = data.getStringExtra("cert_no");
            certName = data.getStringExtra("cert_name");
            certSignDate = data.getStringExtra("cert_sign_date");
            certExpireDate = data.getStringExtra("cert_expire_date");

            cardLayout.setCardOwnerName(certName);

            // With status 2, hasCertPic in submitIdentityVerify becomes false, so a later Next
            // skips the photo upload branch.
            if (certPicInfo != null) {
                certPicInfo.setStatus(2);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_without_identity);

        RelativeLayout titleLayout = findViewById(R.id.add_bank_card_without_identity_title);
        TextView titleView = titleLayout.findViewById(R.id.common_title_name);
        titleView.setText("添加银行卡");

        View backImg = titleLayout.findViewById(R.id.common_title_back);
        backImg.setOnClickListener(new WithoutIdentityBackClickListener(this));

        cardLayout = findViewById(R.id.add_bankcard_layout);
        // The owner row is hidden here, unlike the identity-on-record screen. The name set after
        // request 1 is written into it anyway.
        cardLayout.setCardOwnerLayoutVisiable(false);

        keyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        keyBoard.setKeyboardClickListener(keyBoardListener);

        cardLayout.setCardValOnFocusChange(new WithoutIdentityCardValFocusListener(this));
        cardLayout.setCameraClickListener(new WithoutIdentityCameraClickListener(this));
        cardLayout.setIdentifyClickListener(new IdentifyClickListener(this));

        // A new instance starts with false, so this runs once per onCreate. The flag is set before
        // the request is queued.
        if (!authRequested) {
            authRequested = true;

            CardInfoCallback callback = new CardInfoCallback(this);

            HashMap<String, String> params = new HashMap<>();
            // authCode starts as null, so auth_code is never added. The map ends up with only
            // is_desensitization, size 1, and is passed on rather than replaced by null.
            String authCode = null;
            if (!TextUtils.isEmpty(authCode)) {
                params.put("auth_code", authCode);
            }

            String isDesensitization = "2";
            if (!TextUtils.isEmpty(isDesensitization)) {
                params.put("is_desensitization", isDesensitization);
            }

            Map<String, String> unsignedParams = params.size() > 0 ? params : null;
            Map<String, String> map = ApiSigner.signParams(unsignedParams);

            CommonUtils.getRetrofit().create(WalletApi.class).fetchBindConfig(map).enqueue(callback);
        }

        // The loading dialog covers the card-list request started just below.
        AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);

        CardListCallback callback = new CardListCallback(this);
        // The card list request has no parameters of its own, so null is passed to be signed.
        Map<String, String> map = ApiSigner.signParams(null);
        CommonUtils.getRetrofit().create(WalletApi.class).fetchCardList(map).enqueue(callback);
    }

    public void onNextBtnClick(View nextBtn) {
        // Next always starts with the identity check rather than going straight to the card query.
        submitIdentityVerify();
    }

    /**
     * Checks the stripped card number with the bank card service. On a supported card it opens
     * VerifyBankCardWithoutIdentity; unsupported cards and error codes lead to the same toasts and
     * dialogs as the identity-on-record screen.
     */
    public final void queryCardAndVerify() {
        boolean hasCardNum =  cardLayout.hasCardNum();

        if (hasCardNum) {

            AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);

            String cardId = cardLayout.getCardNum().replace(" ", "");

            Callback<ApiResponse> callback = new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        // Each response branch dismisses the loading dialog first, as does
                        // onFailure.
                        AppUtils.dismissLoading();

                        ApiResponse apiResponse = response.body();
                        apiResponse.decode();

                        if (ApiSigner.verifySignature(apiResponse)) {
                            Map jsonMap = ApiSigner.extractMap(apiResponse);

                            int result = ApiResponse.getCode(jsonMap);
                            // 0 is ResultCode.SUCCESS_CODE
                            if (result == 0){
                                CardInfo cardInfo = (CardInfo) apiResponse.parseData(jsonMap, CardInfo.class);
                                BankNameFormatter nameFormatter = BankNameFormatter.lookup(cardInfo.getBankCode());

                                if (cardInfo.getSupportFlag() == 0) {
                                    CommonUtils.showToast(AddBankCardWithoutIdentity.this, "不支持绑定此银行卡");
                                } else {
                                    Intent confirmIntent = new Intent(
                                            AddBankCardWithoutIdentity.this,
                                            VerifyBankCardWithoutIdentity.class);

                                    // The certificate fields from request 1 are forwarded in place
                                    // of an identity id. Any of them may be null if the identity
                                    // screen omitted it.
                                    confirmIntent.putExtra("cardNum", cardLayout.getCardNum());
                                    confirmIntent.putExtra("cardVendor", nameFormatter.name);
                                    confirmIntent.putExtra("cardType", cardInfo.getCardType());

                                    confirmIntent.putExtra("source",
                                            getIntent().getIntExtra("source", -1));

                                    confirmIntent.putExtra("cert_no", certNo);
                                    confirmIntent.putExtra("cert_name", certName);
                                    confirmIntent.putExtra("cert_sign_date", certSignDate);
                                    confirmIntent.putExtra("cert_expire_date", certExpireDate);

                                    startActivity(confirmIntent);
                                }

                            } else {
                                // 50011 / 50005: ResultCode.NOT_FIND_MATCH_CARD_CODE / CARD_ID_NOT_EXIST_CODE
                                if (50011 == result || 50005 == result) {
                                    AppUtils.showConfirmDialog(AddBankCardWithoutIdentity.this, null,
                                            getResources().getString(R.string.bind_card_error), true,
                                            new ConfirmDialog.OnConfirmListener() {
                                                @Override
                                                public void onConfirm(ConfirmDialog confirmDialog) {
                                                    confirmDialog.dismiss();
                                                }
                                            });

                                // 50027 / 51014: ResultCode.BANK_CARD_VERIFICATION_FAILED / CARD_NOT_SUPPORT_CODE
                                } else if (50027 == result || 51014 == result) {
                                    AppUtils.showConfirmDialog(AddBankCardWithoutIdentity.this, null,
                                            getResources().getString(R.string.unsupport_card), true, new ConfirmDialog.OnConfirmListener() {
                                                @Override
                                                public void onConfirm(ConfirmDialog confirmDialog) {
                                                    confirmDialog.dismiss();
                                                }
                                            });

                                } else {
                                    String message = ApiResponse.getMessage(jsonMap);
                                    message = ApiResponse.getErrorMessage(result, message);
                                    CommonUtils.showToast(AddBankCardWithoutIdentity.this, message);
                                }
                            }
                        } else {
                            CommonUtils.showToast(AddBankCardWithoutIdentity.this, "服务端签名错误");
                        }

                    } else {
                        AppUtils.dismissLoading();
                        try {
                            // The HTTP status here is read with response.code(), and together with
                            // the error body it is turned into a toast by parseError.
                            int result = response.code();
                            String errorBody = response.errorBody().string();
                            CommonUtils.showToast(AddBankCardWithoutIdentity.this, CommonUtils.parseError(result, errorBody, null));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    AppUtils.dismissLoading();
                    String message = CommonUtils.errorMessage(t);
                    CommonUtils.showToast(AddBankCardWithoutIdentity.this, message);
                }
            };

            HashMap<String, String> params = new HashMap<>();
            params.put("card_id", cardId);
            Map<String, String> unsignedParams = params;

            Map<String, String> map = ApiSigner.signParams(unsignedParams);
            CommonUtils.getRetrofit().create(BankCardApi.class).verifyCard(map).enqueue(callback);

        } else {
            CommonUtils.showToast(this, "卡号不合法");
        }
    }

    /**
     * Checks run in order: a missing certName shows "please tap to do real-name verification",
     * then a missing card number shows "card number invalid". After that, authRequested true sets
     * nextPending. authRequested false with no status-1 photo info goes to queryCardAndVerify.
     * authRequested false with status 1 submits the certificate.
     */
    public final void submitIdentityVerify() {
        String certName = this.certName;

        if (!CommonUtils.isNotEmpty(certName)) {
            CommonUtils.showToast(this, "请点击进行实名认证");
            return;
        }

        boolean hasCardNum =  cardLayout.hasCardNum();

        if (!hasCardNum) {
            CommonUtils.showToast(this, "卡号不合法");
            return;
        }

        // Both conditions are needed: photo info must be present and its status must be exactly 1.
        boolean hasCertPic = certPicInfo != null && 1 == certPicInfo.getStatus();

        if (authRequested || !hasCertPic) {
            // while the first request is still running, the next step waits for it
            if (authRequested) {
                nextPending = true;
            } else {
                queryCardAndVerify();
            }

        } else {
            if (certPicInfo == null) {
                return;
            }

            AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);

            String certSignDate = this.certSignDate;
            String certExpireDate = this.certExpireDate;

            // Converts both dates from yyyyMMdd to yyyy-MM-dd. If parsing throws, the trace is
            // printed and any date not yet converted is sent in its raw form; if only the expiry
            // date fails, the sign date is still converted.
            try {
                certSignDate = CommonUtils.formatDate(certSignDate, "yyyyMMdd", "yyyy-MM-dd");
                certExpireDate = CommonUtils.formatDate(this.certExpireDate, "yyyyMMdd", "yyyy-MM-dd");

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The front and back photos come from certPicInfo and go out as cert_pic1 and
            // cert_pic2.
            String photoA = certPicInfo.getFrontPic();
            String photoB = certPicInfo.getBackPic();
            String certNo = this.certNo;
            String custName = certName;

            CertSubmitCallback callback = new CertSubmitCallback(this);

            HashMap<String, String> params = new HashMap<>();
            params.put("cert_pic1", photoA);
            params.put("cert_pic2", photoB);
            params.put("cert_no", certNo);
            params.put("cust_name", custName);

            params.put("cert_sign_date", certSignDate);
            params.put("cert_expire_date", certExpireDate);

            // source is fixed at "wallet", so the emptiness check always passes and it is always
            // sent.
            String source = "wallet";
            if (CommonUtils.isNotEmpty(source)) {
                params.put("source", source);
            }

            params.put("product", "mxapp:android");

            // Parameters are signed inline, and the response is handled by CertSubmitCallback,
            // which receives this activity.
            CommonUtils.getRetrofit().create(WalletApi.class).submitCert(ApiSigner.signParams(params)).enqueue(callback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard for the card number field through the layout's binding whenever
        // the screen is paused.
        AppUtils.hideKeyboard(cardLayout.binding.cardValEdit, cardLayout.getContext());
    }

    public void onSupportBankClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("loadUrl", 2);
        startActivity(intent);
    }

    /**
     * Starts the identity step for request code 1, whose result onActivityResult stores. With
     * photo info it opens the photo upload screen and passes the customer name as user_real_name;
     * without it, it opens the manual identity entry screen.
     */
    public static void startIdentityFlow(AddBankCardWithoutIdentity activity, CertPicInfo certPicInfo) {
        if (certPicInfo != null) {
            Intent uploadIntent = new Intent(activity, UploadIdentityPicActivity.class);
            uploadIntent.putExtra("user_real_name", certPicInfo.getCustName());
            activity.startActivityForResult(uploadIntent, 1);

        } else {
            Intent identityIntent = new Intent(activity, EditIdentityInfoActivity.class);
            activity.startActivityForResult(identityIntent, 1);
        }
    }
}
