/*
 * Runs the checkout screen for a wallet order, letting the user pay from the wallet balance or a
 * bound bank card. onCreate shows a loading dialog and starts three requests in parallel: order
 * info, the bank card list and wallet info. The initial pass ends in onInitialDataLoaded, which
 * builds payItems, picks a default method and fills the selector. The pay button goes through
 * onPayClick, which asks the server for agreement info. submitPayment, reached from onNewIntent,
 * sends the order id, pay way and optional password. A later onNewIntent without an auto-pay flag
 * reloads cards and balance through onRefreshDataLoaded.
 */
package com.zaltelin.ui.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.preferences.PayIdentityVerifyLayout;
import com.zaltelin.ui.wallet.preferences.PayNotNeedPasswordLayout;
import com.zaltelin.ui.wallet.preferences.PayTypeLayout;

import core.app.payment.handler.base.PayHandler;
import core.app.bank.BankNameFormatter;
import app.pay.CardTypeFormatter;
import app.pay.PayItem;
import app.ui.dialog.PayFailDialog;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import app.ui.walletpay.BackClickListener;
import app.ui.walletpay.BankCardsCallback;
import app.ui.walletpay.CardDealingNotPayListener;
import app.ui.walletpay.IdentityQueryCallback;
import app.ui.walletpay.OrderInfoTypeRef;
import app.ui.walletpay.PasswordCompleteCallback;
import app.ui.walletpay.PayCallback;
import app.ui.walletpay.PayOrderCallback;
import app.ui.walletpay.PayStatusCallback;
import core.app.util.AppUtils;
import core.shared.payment.util.PayUtils;
import core.payment.common.support.util.CommonUtils;
import app.pay.wallet.api.balance.WalletInfoLoader;
import shared.sdk.pay.net.api.PayAuthApi;
import sdk.wallet.api.agreement.PayAuthRequest;
import sdk.wallet.api.bind.CardDetailApi;
import sdk.wallet.api.card.BankCardListApi;
import sdk.wallet.api.identity.IdentityQueryApi;
import core.payment.wallet.api.order.PayOrderApi;
import sdk.wallet.api.order.PayOrderRequest;
import lib.sdk.net.model.BankCard;
import common.net.api.model.wallet.WalletAccount;
import common.net.api.model.response.ApiResponse;
import sdk.wallet.model.response.PayContext;
import core.payment.wallet.request.RequestHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared mutable state (payItems, bankCards, walletAccount, selectedPayItem, payContext) is
 * written by network callbacks and read by click handlers, so each handler must tolerate data that
 * has not arrived yet.
 */
public class WalletPayActivity extends BaseActivity {
    public PayTypeLayout payTypeLayout;
    public PayIdentityVerifyLayout identityVerifyLayout;
    public PayNotNeedPasswordLayout notNeedPasswordLayout;
    /**
     * Ordered list behind the selector: index 0 is always the balance item (type 1), followed by
     * one type-0 item per bank card in server order, so list positions map directly to selector
     * positions.
     */
    public List<PayItem> payItems = new ArrayList<>();
    public TextView priceView, bottomPriceView, bankCardNameView, bankCardTypeView, bankCardNumView;
    public ImageView cardDealingIcon;
    public PayOrderApi payOrderApi;
    public WalletInfoLoader walletInfoLoader;
    /**
     * Used by onNewIntent and submitPayment; while it is null, onNewIntent ignores the intent, and
     * submitPayment dereferences it without a check.
     */
    public PayContext payContext;
    /**
     * Points at an element of payItems, so payItems.indexOf can restore its selector position; it
     * stays null until a default is chosen or the user confirms a choice.
     */
    public PayItem selectedPayItem;
    public PayAuthApi payAuthApi;
    /**
     * Compared against the integer balance; with the field at its default of 0.0, any positive
     * balance counts as enough.
     */
    public double minBalance;
    /**
     * Counts down the three initial loads started in onCreate; set to -1 once they have all
     * arrived, so later bank card responses take the refresh path instead.
     */
    public AtomicInteger bankCardLoadsLeft = new AtomicInteger(3);
    /**
     * Counts the two reloads (bank cards and wallet info) started by onNewIntent, and is reset to
     * 2 after each completed refresh so the next reload is counted the same way.
     */
    public AtomicInteger balanceLoadsLeft = new AtomicInteger(2);
    /**
     * Null until a successful card-list response; code reading it must handle null as "not
     * loaded", which is distinct from an empty list.
     */
    public ArrayList<BankCard> bankCards;
    /**
     * When null, buildPayItems puts a fresh WalletAccount in slot 0 so the balance item is always
     * present.
     */
    public WalletAccount walletAccount;
    public static final int NO_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById below, because every view field is
        // looked up from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_pay_layout);

        payOrderApi = new PayOrderApi();
        walletInfoLoader = new WalletInfoLoader();
        payAuthApi = new PayAuthApi();

        RelativeLayout titleLayout = findViewById(R.id.title);
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new BackClickListener(this));
        ((TextView)titleLayout.findViewById(R.id.common_title_name)).setText("支付订单");
        priceView = findViewById(R.id.price);
        bottomPriceView = findViewById(R.id.bottom_price_tv);
        bankCardNameView = findViewById(R.id.bank_card_name);
        bankCardTypeView = findViewById(R.id.bank_card_type);
        bankCardNumView = findViewById(R.id.bank_card_num);
        cardDealingIcon = findViewById(R.id.card_dealing_icon);

        payTypeLayout = findViewById(R.id.select_pay_layout);
        payTypeLayout.setPayTypeCallback(payTypeCallback);

        identityVerifyLayout = findViewById(R.id.pay_identity_verify_layout);
        identityVerifyLayout.setPasswordCompleteListener(new PasswordCompleteCallback(this));
        notNeedPasswordLayout = findViewById(R.id.not_need_pwd_layout);

        // Not cancellable; it stays up until onInitialDataLoaded sees all three initial results,
        // or until an error path dismisses it.
        AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        /**
         * 请求订单
         */
        String orderInfo = getIntent().getStringExtra("orderInfo");
        Gson gson = new Gson();
        Type type = new OrderInfoTypeRef(this).getType();
        // The order JSON passed by the caller is turned into a plain map and sent unchanged as the
        // request parameters.
        Map<String, Object> map = gson.fromJson(orderInfo, type);
        PayOrderCallback payOrderCallback = new PayOrderCallback(this);
        Retrofit retrofit = CommonUtils.getRetrofit();
        PayOrderRequest payOrderRequest = retrofit.create(PayOrderRequest.class);
        Call<ApiResponse> call = payOrderRequest.getOrderInfo(map);
        // The order request, the card list and the wallet info load all run concurrently, so their
        // callbacks may arrive in any order; bankCardLoadsLeft exists to wait for all three.
        call.enqueue(payOrderCallback);
        //获取银行卡
        loadBankCards();
        walletInfoLoader.load(new BankCardsCallback(this));
    }

    /**
     * Receives the selector's confirm and add-card events; confirming only updates the summary row
     * and selectedPayItem, and payment starts later from onPayClick.
     */
    public PayTypeLayout.PayTypeCallback payTypeCallback = new PayTypeLayout.PayTypeCallback() {
        @Override
        public void onSureClick(int position) {
            // Position comes from the selector, which was filled from payItems, so the index is
            // valid as long as payItems has not been rebuilt in between.
            selectedPayItem = payItems.get(position);
            Object data = selectedPayItem.data;
            int type = selectedPayItem.type;
            // Type 1 is the balance item; the balance is held in cents, so for example 12345 is
            // shown as 123.45 after division by 100.0.
            if (type == 1) {
                WalletAccount account = (WalletAccount) data;
                bankCardNameView.setText("余额(剩余¥" + PayUtils.formatMoney(account.getBalance() / 100.0) + ")");
                bankCardNumView.setVisibility(View.GONE);
                bankCardTypeView.setVisibility(View.GONE);
            } else if (type == 0) {
                BankCard card = (BankCard) data;
                bankCardNameView.setText(BankNameFormatter.format(card.getBankCode()));
                bankCardTypeView.setText(CardTypeFormatter.format(card.getCardType()));
                // Shows only the last four digits, so a card number ending in 1234 shows "(1234)";
                // the number must have at least four characters or substring throws.
                bankCardNumView.setText("(" + card.getCardNo().substring(card.getCardNo().length() - 4) + ")");
                bankCardNameView.setTextColor(getResources().getColor(R.color.grey_text_color));
                bankCardNumView.setVisibility(View.VISIBLE);
                bankCardTypeView.setVisibility(View.VISIBLE);
                // Dealing status 1 marks a card that onPayClick refuses to charge, so the icon
                // warns before the user taps pay.
                if (card.getDealingStatus() == 1) {
                    cardDealingIcon.setVisibility(View.VISIBLE);
                } else {
                    cardDealingIcon.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAddNewCard() {
            // Adding a card is blocked while any existing card has dealing status 1; a null list
            // counts as no such card.
            boolean isDealing = false;
            if (bankCards != null) {
                for (BankCard bankCard : bankCards) {
                    if (bankCard.getDealingStatus() == 1) {
                        isDealing = true;
                        break;
                    }
                }
            }
            if (isDealing) {
                AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                        getResources().getString(R.string.card_dealing_not_pay), true,
                        new CardDealingNotPayListener(WalletPayActivity.this));
            } else {
                checkBindBankCard();
            }
        }
    };

    /**
     * 选择支付方式
     * @param view
     */
    public void onBankCardClick(View view) {
        // payItems is empty only before the first load completes, because buildPayItems always
        // adds the balance item; in that window the tap goes to the card-binding check instead.
        if (payItems.size() > 0) {
            // Re-selects the current choice so reopening the selector shows what the summary row
            // displays rather than the selector's last highlight.
            if (selectedPayItem != null) {
                int position = payItems.indexOf(selectedPayItem);
                payTypeLayout.selectPosition(position);
            }
            payTypeLayout.setVisibility(View.VISIBLE);
        } else {
            checkBindBankCard();
        }
    }

    //组装支付方式列表：余额在首位，其后为银行卡
    public final void buildPayItems() {
        // Rebuilt from scratch on every load, so any PayItem held elsewhere, such as
        // selectedPayItem, may no longer be in the new list until a new default is selected.
        payItems.clear();

        // The balance item is added even when the wallet account failed to load, so index 0 is
        // always a WalletAccount for the casts in refreshPayTypeLayout and showDefaultPayType.
        PayItem accountPayItem = new PayItem();
        accountPayItem.type = 1;    //余额
        if (walletAccount == null) {
            accountPayItem.data = new WalletAccount();
            payItems.add(accountPayItem);
        } else {
            accountPayItem.data = walletAccount;
            payItems.add(accountPayItem);
        }

        // A null list (not loaded or failed) adds no card items, leaving only the balance entry.
        if (bankCards != null) {
            for (int i = 0; i < bankCards.size(); i++) {
                PayItem item = new PayItem();
                item.type = 0;    //银行卡
                item.data = bankCards.get(i);
                payItems.add(item);
            }
        }
    }

    //绑定银行卡
    public final void checkBindBankCard() {
        // The loading dialog is dismissed in every branch below except code 0, where it stays up
        // while the identity query runs.
        AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // The body must be parsed before the signature check and the response map can
                    // be read; checkBindBankCard and loadBankCards both call it first.
                    apiResponse.parseBody();
                    boolean isValid = RequestHelper.isSignatureValid(apiResponse);
                    if (isValid) {
                        Map<String, String> parasMap = RequestHelper.getResponseMap(apiResponse);
                        int parasCode = ApiResponse.getCode(parasMap);
                        // Code 0 means the card-detail check passed, so an identity query follows,
                        // chained with IdentityQueryCallback bound to this activity.
                        if (parasCode == 0) {
                            IdentityQueryCallback identityCallback = new IdentityQueryCallback(WalletPayActivity.this);
                            Retrofit retrofit = CommonUtils.getRetrofit();
                            IdentityQueryApi identityQueryApi = retrofit.create(IdentityQueryApi.class);
                            Map<String, Object> body = RequestHelper.buildRequestParams(null);
                            Call<ApiResponse> identityCall = identityQueryApi.withBody(body);
                            identityCall.enqueue(identityCallback);
                        } else if (50015 == parasCode
                                || 50033 == parasCode) {
                            //去补充身份信息
                            AppUtils.dismissLoading();
                            // Source 3 tells the identity-completion screen where it was opened
                            // from; this screen stays underneath it.
                            Intent intent = new Intent(WalletPayActivity.this, AddBankCardWithoutIdentity.class);
                            intent.putExtra("source", 3);
                            startActivity(intent);
                        } else {
                            AppUtils.dismissLoading();
                            String message = ApiResponse.getErrorMessage(parasCode, ApiResponse.getDetail(parasMap));
                            CommonUtils.showToast(WalletPayActivity.this, message);
                        }
                    } else {
                        AppUtils.dismissLoading();
                        CommonUtils.showToast(WalletPayActivity.this, "服务端签名错误");
                    }
                } else {
                    AppUtils.dismissLoading();
                    String message = null;
                    try {
                        message = CommonUtils.parseError(response.raw().code(), response.errorBody().string(), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    CommonUtils.showToast(WalletPayActivity.this, message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppUtils.dismissLoading();
                String message = CommonUtils.getErrorText(t);
                CommonUtils.showToast(WalletPayActivity.this, message);
            }
        };
        // The request is built with the shared Retrofit instance and RequestHelper, the same
        // pattern every call in this activity follows.
        Retrofit retrofit = CommonUtils.getRetrofit();
        CardDetailApi cardDetailApi = retrofit.create(CardDetailApi.class);
        HashMap<String, String> params = new HashMap<>();
        String is_desensitization = null;
        if (!TextUtils.isEmpty(is_desensitization)) {
            params.put("is_desensitization", is_desensitization);
        }
        Map<String, Object> body = RequestHelper.buildRequestParams(params);
        Call<ApiResponse> call = cardDetailApi.withBody(body);
        call.enqueue(callback);
    }

    //首次加载的请求全部返回后刷新支付方式
    public void onInitialDataLoaded() {
        // Reads first and decrements only while positive, so once the count is -1 further calls do
        // nothing. From 3, the first two calls leave 2 and 1, and the third reaches 0 and runs the
        // refresh.
        int leftCount = bankCardLoadsLeft.get();
        if (leftCount > 0 && bankCardLoadsLeft.decrementAndGet() == 0) {
            AppUtils.dismissLoading();
            // Moving to -1 (not 0) both stops this method from reacting again and makes
            // loadBankCards' callbacks route to onRefreshDataLoaded from then on.
            bankCardLoadsLeft.set(-1);
            buildPayItems();
            showDefaultPayType();
            refreshPayTypeLayout();
        }
    }

    //再次加载的请求全部返回后刷新支付方式
    public void onRefreshDataLoaded() {
        // Same countdown as the initial pass but with two arrivals: from 2, the first call leaves
        // 1 and the second reaches 0.
        int leftCount = balanceLoadsLeft.get();
        if (leftCount > 0 && balanceLoadsLeft.decrementAndGet() == 0) {
            AppUtils.dismissLoading();
            // Reset so the next reload from onNewIntent is counted from two again.
            balanceLoadsLeft.set(2);
            buildPayItems();
            showDefaultPayType();
            refreshPayTypeLayout();
        }
    }

    //刷新支付方式列表并设置默认选项
    public final void refreshPayTypeLayout() {
        // Passing -1 is used here as no initial selection; the selection is set just below from
        // the balance check.
        payTypeLayout.updatePayTypes(payItems, -1);

        // Slot 0 is the balance item by construction in buildPayItems, so the cast is to
        // WalletAccount.
        if (payItems != null && payItems.size() > 0) {
            WalletAccount account = (WalletAccount) payItems.get(0).data;
            int balance = account.getBalance();
            //账户余额不足时，使用银行卡
            if (!(balance > 0 && balance >= minBalance)) {
                if (bankCards != null) {
                    if (bankCards.size() > 0) {
                        // Position 1 is the first bank card, because payItems holds the balance at
                        // 0.
                        payTypeLayout.selectPosition(1);
                        payTypeLayout.setDisablePosition(0);
                        payTypeLayout.setSureBtnVisibility(true);
                    } else {
                        // With no cards there is nothing valid to select, so the confirm button is
                        // hidden; if bankCards is null, nothing beyond the list update is changed.
                        payTypeLayout.selectPosition(-1);
                        payTypeLayout.setDisablePosition(0);
                        payTypeLayout.setSureBtnVisibility(false);
                    }
                }
            } else {
                // A sufficient balance selects the balance row and passes -1 so no row is
                // disabled.
                payTypeLayout.selectPosition(0);
                payTypeLayout.setDisablePosition(-1);
                payTypeLayout.setSureBtnVisibility(true);
            }
        }
    }

    //UI数据的显示
    public final void showDefaultPayType() {
        // Runs after buildPayItems, so the list normally has the balance entry; the guard covers
        // calls made before that.
        if (payItems == null || payItems.size() <= 0) {
            return;
        }
        // Uses the same sufficiency rule as refreshPayTypeLayout, so the summary row and the
        // selector agree on the default.
        WalletAccount account = (WalletAccount) payItems.get(0).data;
        int balance = account.getBalance();
        //账户余额不足时，使用银行卡
        if (!(balance > 0 && balance >= minBalance)) {
            if (bankCards != null && bankCards.size() > 0) {
                BankCard card = bankCards.get(0);
                bankCardNameView.setText(BankNameFormatter.format(card.getBankCode()));
                bankCardTypeView.setText(CardTypeFormatter.format(card.getCardType()));
                bankCardNumView.setText("(" + card.getCardNo().substring(card.getCardNo().length() - 4) + ")");
                bankCardNameView.setTextColor(getResources().getColor(R.color.mx_normal));
                bankCardNameView.getPaint().setFakeBoldText(false);
                bankCardNumView.setVisibility(View.VISIBLE);
                bankCardTypeView.setVisibility(View.VISIBLE);
                if (card.getDealingStatus() == 1) {
                    cardDealingIcon.setVisibility(View.VISIBLE);
                } else {
                    cardDealingIcon.setVisibility(View.GONE);
                }
                // Index 1 is the first card, matching bankCards.get(0) shown just above.
                selectPayItem(1);
            } else {
                // With no usable balance and no card, the row becomes a bold prompt in the theme
                // colour, and selectedPayItem is left as it was.
                bankCardNameView.setText("请绑定银行卡");
                bankCardNameView.getPaint().setFakeBoldText(true);
                bankCardNameView.setTextColor(getResources().getColor(R.color.theme_color));
                bankCardNumView.setVisibility(View.GONE);
                bankCardTypeView.setVisibility(View.GONE);
            }
        } else {
            // The balance is in cents and is formatted the same way as in the selector callback.
            bankCardNameView.setText("余额(剩余¥" + PayUtils.formatMoney(account.getBalance() / 100.0) + ")");
            bankCardTypeView.setVisibility(View.GONE);
            bankCardNumView.setVisibility(View.GONE);
            // Index 0 is always the balance item.
            selectPayItem(0);
        }
    }

    public void selectPayItem(int selectType) {
        // The caller must pass an index that exists in payItems; 0 always exists after
        // buildPayItems, and 1 exists only when there is at least one card.
        selectedPayItem = payItems.get(selectType);
    }

    //查询银行卡
    public final void loadBankCards() {
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    apiResponse.parseBody();
                    boolean isValid = RequestHelper.isSignatureValid(apiResponse);
                    if (isValid) {
                        Map<String, String> parasMap = RequestHelper.getResponseMap(apiResponse);
                        int parasCode = ApiResponse.getCode(parasMap);
                        if (parasCode == 0) {
                            // Only a code-0 response replaces bankCards; errors and signature
                            // failures keep the previous list, which is null on the first load.
                            ArrayList<BankCard> data = apiResponse.getList("bank_cards", parasMap, BankCard.class);
                            bankCards = data;
                        } else {
                            String message = ApiResponse.getErrorMessage(parasCode, ApiResponse.getDetail(parasMap));
                            CommonUtils.showToast(WalletPayActivity.this, message);
                        }
                    } else {
                        CommonUtils.showToast(WalletPayActivity.this, "服务端签名错误");
                    }
                    // Every outcome, including failures, reports completion so the countdown can
                    // reach zero; the counter value decides whether this belongs to the initial or
                    // the refresh pass.
                    if (bankCardLoadsLeft.get() > 0) {
                        onInitialDataLoaded();
                    } else {
                        onRefreshDataLoaded();
                    }
                } else {
                    // The HTTP error path also counts as an arrival, so a failed card request does
                    // not leave the loading dialog up.
                    if (bankCardLoadsLeft.get() > 0) {
                        onInitialDataLoaded();
                    } else {
                        onRefreshDataLoaded();
                    }
                    CommonUtils.showToast(WalletPayActivity.this, "请求银行卡列表失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network failure reports completion the same way as the other paths, keeping the
                // countdown consistent.
                if (bankCardLoadsLeft.get() > 0) {
                    onInitialDataLoaded();
                } else {
                    onRefreshDataLoaded();
                }
                CommonUtils.showToast(WalletPayActivity.this, "请求银行卡列表失败");
            }
        };

        Retrofit retrofit = CommonUtils.getRetrofit();
        BankCardListApi cardListApi = retrofit.create(BankCardListApi.class);
        HashMap<String, String> params = new HashMap<>();
        // Requests cards in certify status 1 or 2, ordered by the order_by value "-created_time".
        params.put("certify_status", "1,2");
        String order_by = "-created_time";
        if (!TextUtils.isEmpty(order_by)) {
            params.put("order_by", order_by);
        }
        Map<String, Object> body = RequestHelper.buildRequestParams(params);
        Call<ApiResponse> call = cardListApi.withQuery(body);
        call.enqueue(callback);
    }

    /**
     * Static entry that takes the activity explicitly; it sends a body-only request built from no
     * extra parameters, and the result is handled by PayStatusCallback.
     */
    public static void queryPayOrder(WalletPayActivity activity) {
        PayStatusCallback callback = new PayStatusCallback(activity);
        IdentityQueryApi realNameApi = CommonUtils.getRetrofit().create(IdentityQueryApi.class);
        Map<String, Object> body = RequestHelper.buildRequestParams(null);
        Call<ApiResponse> call = realNameApi.withBody(body);
        call.enqueue(callback);
    }

    /**
     * 支付
     * @param view
     */
    public void onPayClick(View view) {
        // No selection exists either because no cards and no usable balance were available, or
        // because loading has not finished; the toast text differs depending on whether any card
        // is loaded.
        if (selectedPayItem == null) {
            if (bankCards == null || bankCards.size() == 0) {
                CommonUtils.showToast(WalletPayActivity.this, "请绑定银行卡支付");
            } else {
                CommonUtils.showToast(WalletPayActivity.this, "请选择支付方式");
            }
        } else {    //银行卡支付
            // Type 0 is a bank card; a card with dealing status 1 is refused with a dialog and no
            // request is sent.
            if (selectedPayItem.type == 0) {
                BankCard card = (BankCard) selectedPayItem.data;
                // Same dealing-status rule as the selector icon and the add-card check.
                if (card.getDealingStatus() == 1) {
                    AppUtils.showConfirmDialog(this, null,
                            getResources().getString(R.string.card_dealing_not_pay), true, new ConfirmDialog.Listener() {
                                @Override
                                public void onConfirm(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // Only the card branch has a card id, which PayCallback receives along with
                    // the version and protocol values sent in the request.
                    String cardId = null;
                    if (selectedPayItem.type == 0) {
                        BankCard bankCard = (BankCard) selectedPayItem.data;
                        cardId = bankCard.getId();
                    }
                    AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait),
                            getResources().getString(R.string.data_downloading), false, null);
                    // The version and protocol values are passed both in the request parameters
                    // and to PayCallback, so both sides use the same pair.
                    String versionCode = "1.0.0";
                    int protocolType = 2;
                    PayCallback payCallback = new PayCallback(this, cardId, versionCode, protocolType);
                    HashMap<String, String> params = new HashMap<>();
                    // bank_card_id is sent only when an id exists, so an empty or null id leaves
                    // the key out.
                    if (!TextUtils.isEmpty(cardId)) {
                        params.put("bank_card_id", cardId);
                    }
                    params.put("version_code", versionCode);
                    params.put("protocol_type", String.valueOf(protocolType));
                    Retrofit retrofit = CommonUtils.getRetrofit();
                    PayAuthRequest payAuthRequest = retrofit.create(PayAuthRequest.class);
                    Map<String, Object> body = RequestHelper.buildRequestParams(params);
                    Call<ApiResponse> call = payAuthRequest.getAgreementInfo(body);
                    call.enqueue(payCallback);
                }
            } else {     //余额支付
                // In the balance branch the type is 1, so cardId stays null and the request
                // carries only version_code and protocol_type.
                String cardId = null;
                if (selectedPayItem.type == 0) {
                    BankCard bankCard = (BankCard) selectedPayItem.data;
                    cardId = bankCard.getId();
                }
                AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.data_downloading), false, null);
                String versionCode = "1.0.0";
                int protocolType = 2;
                PayCallback payCallback = new PayCallback(this, cardId, versionCode, protocolType);
                HashMap<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(cardId)) {
                    params.put("bank_card_id", cardId);
                }
                params.put("version_code", versionCode);
                params.put("protocol_type", String.valueOf(protocolType));
                Retrofit retrofit = CommonUtils.getRetrofit();
                PayAuthRequest payAuthRequest = retrofit.create(PayAuthRequest.class);
                Map<String, Object> body = RequestHelper.buildRequestParams(params);
                Call<ApiResponse> call = payAuthRequest.getAgreementInfo(body);
                call.enqueue(payCallback);
            }
        }
    }

    /**
     * 提交支付信息
     * @param pwd 支付密码
     */
    public final void submitPayment(final String pwd) {
        // Requires payContext and selectedPayItem to be set; both are dereferenced without checks.
        Map<String, String> payParams = new HashMap<>();
        payParams.put("pay_order_id", payContext.getPayOrderId());
        // Type 0 sends BANK_CARD with the card id; type 1 sends BALANCE with an empty
        // bank_card_id.
        if (selectedPayItem.type == 0) {
            BankCard bankCard = (BankCard) selectedPayItem.data;
            payParams.put("pay_way", "BANK_CARD");
            payParams.put("bank_card_id", bankCard.getId());
        } else if (selectedPayItem.type == 1) {
            payParams.put("pay_way", "BALANCE");
            payParams.put("bank_card_id", "");
        }
        // An empty pwd marks the password-free path started from onNewIntent, and the password
        // field is then sent as an empty string.
        if (!TextUtils.isEmpty(pwd)) {
            // With Base64.DEFAULT the encoded string carries a trailing line break; it is sent as
            // produced here.
            String encodedPwd = Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT);
            payParams.put("password", encodedPwd);
        } else {
            payParams.put("password", "");
        }

        // Both onResponse and onFailure first close whichever input UI was used, so the password
        // pad or the no-password overlay never stays up after a reply.
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An empty pwd means the no-password overlay was shown by onNewIntent, so its
                // animation is ended here.
                if (TextUtils.isEmpty(pwd)) {
                    notNeedPasswordLayout.hide(null);
                    notNeedPasswordLayout.loadingAnimator.end();
                } else {
                    AppUtils.resetPasswordInput();
                }
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    boolean isValid = RequestHelper.isSignatureValid(apiResponse);
                    if (isValid) {
                        Map<String, String> parasMap = RequestHelper.getResponseMap(apiResponse);
                        int parasCode = ApiResponse.getCode(parasMap);
                        // Code 0 is success; the rest of the chain maps specific codes to dialogs,
                        // and any unlisted code falls through to a generic toast.
                        if (parasCode == 0) {
                            // The caller's extendParams JSON names what is being paid for and the
                            // related order; a JSONException leaves both values null.
                            String extendParams = getIntent().getStringExtra("extendParams");
                            String payFor = null;
                            String orderId = null;
                            try {
                                // optString returns an empty string for a missing key, so a
                                // missing pay_for or order_id arrives at the handler as "".
                                JSONObject extendParamsJson = new JSONObject(extendParams);
                                payFor = extendParamsJson.optString("pay_for");
                                orderId = extendParamsJson.optString("order_id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The handler is looked up from pay_for and the raw extendParams; if
                            // none matches, no follow-up runs but the screen still closes.
                            PayHandler payHandler = PayUtils.findPayHandler(payFor, extendParams);
                            if (payHandler != null) {
                                payHandler.startPay(WalletPayActivity.this, orderId, "UU_APP", 0, extendParams);
                            }
                            // The screen finishes after any successful payment, whether or not a
                            // handler ran.
                            finish();
                        } else if (50010 == parasCode ||
                                50021 == parasCode ||
                                50009 == parasCode) {
                            //账户冻结或密码错误次数超限
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    getResources().getString(R.string.pwd_error_repeat), true, new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (51024 == parasCode) {
                            //银行卡已过期
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    getResources().getString(R.string.card_is_invalid), true, new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (51019 == parasCode) {
                            // Codes 51019, 51020 and 51021 each show a fixed over-limit message
                            // and leave the screen open so another method can be chosen.
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    "支付失败，单笔支付已超额", true, new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (51020 == parasCode) {
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    "支付失败，今日支付次数已超额", true, new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (51021 == parasCode) {
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    "支付失败，今日累计支付已超额", true, new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (51022 == parasCode) {
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    getResources().getString(R.string.pay_out_limit), true,
                                    new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (50008 == parasCode) {
                            //支付密码错误
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    getResources().getString(R.string.forget_pwd), true, new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (51025 == parasCode) {
                            //银行卡未认证
                            AppUtils.showConfirmDialog(WalletPayActivity.this, null,
                                    getResources().getString(R.string.card_not_pay), true, new ConfirmDialog.Listener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (50038 == parasCode
                                || 50039 == parasCode
                                || 50040 == parasCode) {
                            //小额免密不可用
                            Dialog dialog = new AgreementOverTimeDialog(WalletPayActivity.this, R.style.Dialog,
                                    getResources().getString(R.string.agreement_over_time),
                                    getResources().getString(R.string.identity_now),
                                    getResources().getString(R.string.cancel_label), new AgreementOverTimeDialog.OnActionListener() {
                                // The confirm action opens SmallExemptionSnsIdentityActivity; a
                                // card payment passes its id as bankCardID, a balance payment
                                // passes nothing.
                                @Override
                                public void onAction() {
                                    // The selection is read again when the user taps, not when the
                                    // dialog was built.
                                    if (selectedPayItem != null) {
                                        if (selectedPayItem.type == 0) {
                                            BankCard bankCard = (BankCard) selectedPayItem.data;
                                            // The card id must pass CommonUtils.isCardNoValid
                                            // before it is passed on; otherwise only a toast is
                                            // shown.
                                            if (bankCard != null && CommonUtils.isCardNoValid(bankCard.getId())) {
                                                Intent intent = new Intent(WalletPayActivity.this, SmallExemptionSnsIdentityActivity.class);
                                                intent.putExtra("bankCardID", bankCard.getId());
                                                startActivity(intent);
                                            } else {
                                                CommonUtils.showToast(WalletPayActivity.this, "银行卡卡号为空");
                                            }
                                        } else if (selectedPayItem.type == 1) {
                                            // A balance payment opens the same identity screen
                                            // without a card id.
                                            Intent intent = new Intent(WalletPayActivity.this, SmallExemptionSnsIdentityActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            // The dialog is shown only while the activity is not finishing,
                            // because a dialog cannot be attached to a window that is going away.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }
                        else if (52009 == parasCode) {
                            //身份证已过期
                            PayFailDialog failDialog = new PayFailDialog(WalletPayActivity.this, null);
                            // The fail dialog's title, message, button and icon are set before
                            // show, since they are public fields read when it is displayed.
                            failDialog.title = "支付失败";
                            failDialog.message = "按照银行监管要求，实名认证才可继续支付/充值。请通过“我的-》钱包-》完善身份证认证”";
                            failDialog.buttonText = "知道了";
                            failDialog.iconResId = R.drawable.pay_fail_icon;
                            // The icon size is given in dp and converted to pixels for this
                            // screen's density.
                            int width = AppUtils.dpToPx(WalletPayActivity.this, 85f);
                            int height = AppUtils.dpToPx(WalletPayActivity.this, 88f);
                            failDialog.iconWidth = width;
                            failDialog.iconHeight = height;
                            // Same finishing check as the agreement dialog above.
                            if (!isFinishing()) {
                                failDialog.show();
                            }
                        }else {
                            // Any other non-zero code is turned into a message from the code and
                            // the server's detail field.
                            String message = ApiResponse.getErrorMessage(parasCode, ApiResponse.getDetail(parasMap));
                            CommonUtils.showToast(WalletPayActivity.this, message);
                        }
                    } else {
                        // A response whose signature fails the check is rejected without reading
                        // its code.
                        CommonUtils.showToast(WalletPayActivity.this, "服务端签名错误");
                    }
                } else {
                    // Reading the error body can throw IOException, which is only logged here.
                    try {
                        String message = CommonUtils.parseError(response.raw().code(), response.errorBody().string(), null);
                        CommonUtils.showToast(WalletPayActivity.this, message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Same cleanup as the start of onResponse, so a network failure also closes the
                // input UI.
                if (TextUtils.isEmpty(pwd)) {
                    notNeedPasswordLayout.hide(null);
                    notNeedPasswordLayout.loadingAnimator.end();
                } else {
                    AppUtils.resetPasswordInput();
                }
                String message = CommonUtils.getErrorText(t);
                CommonUtils.showToast(WalletPayActivity.this, message);
            }
        };
        Retrofit retrofit = CommonUtils.getRetrofit();
        PayOrderRequest payOrderRequest = retrofit.create(PayOrderRequest.class);
        Map<String, Object> body = RequestHelper.buildRequestParams(payParams);
        Call<ApiResponse> call = payOrderRequest.withQuery(body);
        call.enqueue(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, result 2 is set and every open instance of this activity is closed; the event
        // still goes to the superclass afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(2);
            finishActivitiesOfClasses(WalletPayActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a loaded payment context there is nothing to pay or refresh, so the intent is
        // ignored.
        if (payContext == null) {
            return;
        }
        // An intent with autoPaykey submits payment right away; without it, the intent is treated
        // as a request to reload cards and balance.
        boolean autoPaykey = intent.getBooleanExtra("autoPaykey", false);
        if (autoPaykey) {
            // Pay type 1 uses the password carried in the intent, and pay type 0 takes the
            // password-free route with an empty password.
            if (payContext.getPayType() == 1) {
                AppUtils.setPageTitle(this, "钱包支付");
                String pwd = intent.getStringExtra("password");
                submitPayment(pwd);
            } else if (payContext.getPayType() == 0) {
                // The no-password overlay is shown and animated here, and the submitPayment
                // callback ends it.
                notNeedPasswordLayout.show(null);
                notNeedPasswordLayout.startLoading();
                submitPayment("");
            }
        } else {
            // This reload issues exactly the two requests counted by balanceLoadsLeft; after the
            // initial pass bankCardLoadsLeft is -1, so the card callback routes to
            // onRefreshDataLoaded.
            AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
            loadBankCards();
            walletInfoLoader.load(new BankCardsCallback(this));
        }
    }
}
