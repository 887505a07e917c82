/*
 * Lets a user whose identity is already on record add a bank card. On create it asks the wallet
 * service for the identity record and shows the returned real name in a read-only owner field. On
 * Next it sends the entered card number to the bank card service and, if the card is supported,
 * opens VerifyBankCardWithIdentity with card and identity details. Both requests sign their
 * parameters with ApiSigner, check the response signature, then branch on the result code in the
 * extracted map. The card check needs identityResult, so it only runs after the identity request
 * has succeeded.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import app.main.ui.wallet.BackClickListener;
import app.main.ui.wallet.CameraClickListener;
import app.main.ui.wallet.CardOwnerTipListener;
import app.main.ui.wallet.CardValFocusListener;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.payment.common.support.util.CommonUtils;
import app.pay.wallet.model.CardInfo;
import app.pay.wallet.model.IdentityResult;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.api.wallet.WalletApi;
import lib.sdk.net.api.card.BankCardApi;
import app.pay.wallet.sign.ApiSigner;
import app.scan.card.image.ImagePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for adding a card when identity data can be fetched from the server. Its state is the
 * card layout, the number keyboard and the identity record that Next depends on.
 */
public class AddBankCardWithIdentity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public AddBankCardLayout cardLayout;

    public NumberKeyBoard keyBoard;

    /**
     * Set by the identity callback when the result code is 0. It stays null before that response
     * arrives or if the request fails, and onNextBtnClick does nothing while it is null.
     */
    public IdentityResult identityResult;

    /**
     * Sends presses on the custom number keyboard to whichever view has focus. Focused views of
     * any other class are ignored, including subclasses of ClearEditText, because the class is
     * compared exactly rather than with instanceof.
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

            // The cursor position sets where keys insert and delete. For example, with "1234" and
            // the cursor at 2, a delete key removes "2" and leaves "134".
            int start = editText.getSelectionStart();

            // -7 is ignored, -5 deletes one character, -3 hides the keyboard
            switch (entity.code) {
                case -7:
                    break;
                case -5:
                    // A cursor at 0, or a negative selection start, leaves the text unchanged, so
                    // deleting at the start of the field does nothing.
                    if (editable != null && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                case -3:
                    keyBoard.hide(null);
                    break;
                default:
                    // Any other key code inserts the key's label at the cursor.
                    editable.insert(start, entity.label);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 0 is handled here. The app's temp image file
        // path goes to ImagePicker, and the card field is filled only when the returned string is
        // non-empty.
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
    }

    @Override
    public void onBackPressed() {
        // The system back key does more than close this screen: it also closes the identity and
        // pay-password screens through launchVerificationFlow.
        launchVerificationFlow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_with_identity);

        RelativeLayout titleLayout = findViewById(R.id.add_bank_card_with_identity_title);
        TextView titleView = titleLayout.findViewById(R.id.common_title_name);
        // The title reads "Add bank card".
        titleView.setText("添加银行卡");

        View backImg = titleLayout.findViewById(R.id.common_title_back);
        backImg.setOnClickListener(new BackClickListener(this));

        Handler handler = new Handler();

        cardLayout = findViewById(R.id.add_bankcard_layout);
        // The owner row is visible but not editable, because its value comes from the identity
        // record fetched below.
        cardLayout.setCardOwnerLayoutVisiable(true);
        cardLayout.setCardOwnerNameEnabled(false);
        cardLayout.setOnCarOwnerTipClickListener(new CardOwnerTipListener(this));

        keyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        keyBoard.setKeyboardClickListener(keyBoardListener);

        cardLayout.setCardValOnFocusChange(new CardValFocusListener(this));

        cardLayout.setCameraClickListener(new CameraClickListener(this));

        // Handles the identity lookup. On success it stores the record and fills in the owner
        // name; any other outcome only shows a toast.
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // decode() is called before the signature check and the map extraction, which
                    // both read the response.
                    apiResponse.decode();

                    if (ApiSigner.verifySignature(apiResponse)) {
                        Map jsonMap = ApiSigner.extractMap(apiResponse);

                        int result = ApiResponse.getCode(jsonMap);
                        // 0 is ResultCode.SUCCESS_CODE
                        if (result == 0){
                            // identityResult is assigned even when parsing gives null, but the
                            // owner name is only set for a non-null record.
                            IdentityResult info = (IdentityResult) apiResponse.parseData(jsonMap, IdentityResult.class);
                            identityResult = info;

                            if (info != null) {
                                cardLayout.setCardOwnerName(info.getRealName());
                            }

                        } else {
                            String message = ApiResponse.getMessage(jsonMap);
                            // The server message is passed with the code to getErrorMessage, and
                            // its result is what the user sees.
                            message = ApiResponse.getErrorMessage(result, message);
                            CommonUtils.showToast(AddBankCardWithIdentity.this, message);
                        }
                    } else {
                        // Toast text means "server signature error". No identity is stored, so
                        // Next stays inert.
                        CommonUtils.showToast(AddBankCardWithIdentity.this, "服务端签名错误");
                    }

                } else {
                    try {
                        // For a non-2xx reply, the HTTP status and the error body text go to
                        // parseError for the toast. If the body cannot be read, the IOException is
                        // only printed and no toast appears.
                        int result = response.raw().code();
                        String errorBody = response.errorBody().string();
                        CommonUtils.showToast(AddBankCardWithIdentity.this, CommonUtils.parseError(result, errorBody, null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network or conversion failures are turned into a toast message by
                // CommonUtils.errorMessage.
                String message = CommonUtils.errorMessage(t);
                CommonUtils.showToast(AddBankCardWithIdentity.this, message);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The value is fixed at "2", so the emptiness check always passes and is_desensitization
        // is always sent.
        String isDesensitization = "2";
        if (!TextUtils.isEmpty(isDesensitization)) {
            params.put("is_desensitization", isDesensitization);
        }
        Map<String, String> unsignedParams = params;

        // The signed map, not the raw one, is what the request carries.
        Map<String, String> map = ApiSigner.signParams(unsignedParams);

        CommonUtils.getRetrofit().create(WalletApi.class).fetchIdentityInfo(map).enqueue(callback);

    }

    /**
     * Checks the card number with the server and moves on to verification. An empty number shows
     * "card number invalid". A non-empty number with no identity record yet returns without any
     * message or request.
     */
    public void onNextBtnClick(View nextBtn) {

        String cardNum = cardLayout.getCardNum();
        boolean hasCardNum =  !TextUtils.isEmpty(cardNum) && cardNum.length() > 0;

        if (hasCardNum) {
            if (identityResult != null) {

                // The loading dialog is shown before the request, and each callback branch
                // dismisses it before doing anything else.
                AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.data_downloading), false, null);

                // Spaces used for display grouping are removed before sending, so "1234 5678 9012"
                // becomes "123456789012".
                String cardId = cardLayout.getCardNum().replace(" ", "");

                Callback<ApiResponse> callback = new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {
                            AppUtils.dismissLoading();

                            ApiResponse apiResponse = response.body();
                            apiResponse.decode();

                            if (ApiSigner.verifySignature(apiResponse)) {
                                Map jsonMap = ApiSigner.extractMap(apiResponse);

                                int result = ApiResponse.getCode(jsonMap);
                                // 0 is ResultCode.SUCCESS_CODE
                                if (result == 0){
                                    CardInfo cardInfo = (CardInfo) apiResponse.parseData(jsonMap, CardInfo.class);
                                    // The bank name is looked up from the bank code before the
                                    // support check; its name field is only read when the card is
                                    // supported.
                                    BankNameFormatter nameFormatter = BankNameFormatter.lookup(cardInfo.getBankCode());

                                    // A supportFlag of 0 shows "this bank card cannot be bound"
                                    // and stays on this screen. Any other value proceeds.
                                    if (cardInfo.getSupportFlag() == 0) {
                                        CommonUtils.showToast(AddBankCardWithIdentity.this, "不支持绑定此银行卡");
                                    } else {
                                        Intent confirmIntent = new Intent(
                                                AddBankCardWithIdentity.this,
                                                VerifyBankCardWithIdentity.class);

                                        // The next screen gets the card number as displayed, with
                                        // spaces, while the request used the stripped form.
                                        confirmIntent.putExtra("cardNum", cardLayout.getCardNum());
                                        confirmIntent.putExtra("cardType", cardInfo.getCardType());
                                        confirmIntent.putExtra("cardVendor", nameFormatter.name);
                                        confirmIntent.putExtra("identityID", identityResult.getIdentityId());
                                        confirmIntent.putExtra("realName", identityResult.getRealName());

                                        // The caller's "source" extra is passed on unchanged, or
                                        // -1 if this activity was started without it.
                                        confirmIntent.putExtra("source",
                                                getIntent().getIntExtra("source", -1));

                                        startActivity(confirmIntent);
                                    }

                                } else {

                                    // 50011 / 50005: ResultCode.NOT_FIND_MATCH_CARD_CODE / CARD_ID_NOT_EXIST_CODE
                                    if (50011 == result || 50005 == result) {
                                        AppUtils.showConfirmDialog(AddBankCardWithIdentity.this, null,
                                                getResources().getString(R.string.bind_card_error), true,
                                                new ConfirmDialog.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm(ConfirmDialog confirmDialog) {
                                                        confirmDialog.dismiss();
                                                    }
                                                });

                                    // 50027 / 51014: ResultCode.BANK_CARD_VERIFICATION_FAILED / CARD_NOT_SUPPORT_CODE
                                    } else if (50027 == result || 51014 == result) {
                                        AppUtils.showConfirmDialog(AddBankCardWithIdentity.this, null,
                                                getResources().getString(R.string.unsupport_card), true, new ConfirmDialog.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm(ConfirmDialog confirmDialog) {
                                                        confirmDialog.dismiss();
                                                    }
                                                });

                                    } else {
                                        // Codes with no special handling fall back to a toast with
                                        // the mapped server message.
                                        String message = ApiResponse.getMessage(jsonMap);
                                        message = ApiResponse.getErrorMessage(result, message);
                                        CommonUtils.showToast(AddBankCardWithIdentity.this, message);
                                    }
                                }
                            } else {
                                CommonUtils.showToast(AddBankCardWithIdentity.this, "服务端签名错误");
                            }

                        } else {
                            AppUtils.dismissLoading();
                            try {
                                int result = response.raw().code();
                                String errorBody = response.errorBody().string();
                                CommonUtils.showToast(AddBankCardWithIdentity.this, CommonUtils.parseError(result, errorBody, null));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        AppUtils.dismissLoading();
                        String message = CommonUtils.errorMessage(t);
                        CommonUtils.showToast(AddBankCardWithIdentity.this, message);
                    }
                };

                HashMap<String, String> params = new HashMap<>();
                params.put("card_id", cardId);
                Map<String, String> unsignedParams = params;

                Map<String, String> map = ApiSigner.signParams(unsignedParams);
                CommonUtils.getRetrofit().create(BankCardApi.class).verifyCard(map).enqueue(callback);
            }

        } else {
            // Toast text means "card number invalid".
            CommonUtils.showToast(this, "卡号不合法");
        }
    }

    /**
     * Closes the identity verification, set-password and confirm-password activities through
     * BaseActivity's finishActivitiesOfClasses, then finishes this one, so leaving here exits the
     * whole add-card sequence.
     */
    public final void launchVerificationFlow() {
        finishActivitiesOfClasses(IdentityVerificationAddCardActivity.class);
        finishActivitiesOfClasses(SetPayPwdActivity.class);
        finishActivitiesOfClasses(ConfirmPayPwdActivity.class);

        finish();
    }

    /**
     * Opens the in-app web view with loadUrl set to 2.
     */
    public void onSupportBankClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("loadUrl", 2);
        startActivity(intent);
    }
}
