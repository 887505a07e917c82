/*
 * Screen for topping up the balance from a bank card. onCreate links the amount field to an in-app
 * number keyboard. It passes keyboard, focus, text and password events to listener objects built
 * with this activity. onResume reloads the user's cards every time the screen comes back.
 * setupBindCardButton switches to a bind-new-card flow that starts by fetching real-name info.
 * recharge sends the signed request, showing progress either in the password-free layout or in a
 * dialog.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PayIdentityVerifyLayout;
import com.zaltelin.ui.wallet.preferences.PayNotNeedPasswordLayout;
import com.zaltelin.ui.wallet.preferences.PayTypeLayout;

import app.core.pay.api.bank.BankCardRepository;
import app.core.pay.api.card.CardRepository;
import app.core.pay.api.realname.RealNameRepository;
import app.pay.wallet.api.balance.WalletInfoLoader;
import app.core.pay.api.wallet.WalletService;
import lib.sdk.net.model.BankCard;
import common.net.api.sign.SignUtils;
import app.parking.ui.wallet.BalanceRechargeBackListener;
import app.parking.ui.wallet.RechargeCallback;
import app.parking.ui.wallet.RechargeCardListCallback;
import app.parking.ui.wallet.RechargeInputFocusListener;
import app.parking.ui.wallet.RechargeInputWatcher;
import app.parking.ui.wallet.RechargeKeyboardListener;
import app.parking.ui.wallet.RechargePasswordListener;
import app.parking.ui.wallet.RechargeRealNameCallback;
import core.app.util.AppUtils;
import core.support.view.helper.MapBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class BalanceRechargeActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    public TextView selectedBankCardText;
    public LinearLayout bankCardLayout;
    public EditText rechargeInput;
    public Button confirmButton;
    public NumberKeyBoard keyBoard;
    public PayTypeLayout payTypeLayout;
    public PayIdentityVerifyLayout identityVerifyLayout;
    public PayNotNeedPasswordLayout notNeedPasswordLayout;

    public BankCardRepository bankCardRepository = new BankCardRepository();
    public CardRepository cardRepository = new CardRepository();
    public WalletInfoLoader balanceRepository;
    public RealNameRepository realNameRepository = new RealNameRepository();

    public ArrayList<BankCard> cardList = new ArrayList<>();
    public BankCard selectedCard;
    public String orderId = "";

    public String bankCardId = "";
    public String password = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_recharge);

        balanceRepository = new WalletInfoLoader();

        RelativeLayout title = (RelativeLayout) findViewById(R.id.balance_recharge_title_layout);
        TextView titleTv = (TextView) title.findViewById(R.id.common_title_name);
        titleTv.setText("余额充值");
        title.findViewById(R.id.common_title_back).setOnClickListener(new BalanceRechargeBackListener(this));

        bankCardLayout = (LinearLayout) findViewById(R.id.bank_car_root_layout);
        selectedBankCardText = (TextView) findViewById(R.id.cur_selected_bank_car_tv);
        rechargeInput = (EditText) findViewById(R.id.recharge_value_input_et);

        confirmButton = (Button) findViewById(R.id.sure_recharge_btn);
        // Starts disabled, and nothing in this class enables it again.
        confirmButton.setEnabled(false);

        payTypeLayout = (PayTypeLayout) findViewById(R.id.select_pay_mode_layout);
        payTypeLayout.setAddNewCardText("用新卡充值");

        // input comes from the in-app number keyboard instead of the system one
        rechargeInput.setShowSoftInputOnFocus(false);
        keyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        keyBoard.setKeyboardClickListener(new RechargeKeyboardListener(this));

        // Focus changes and text changes go to separate listener objects, each built with this
        // activity.
        rechargeInput.setOnFocusChangeListener(new RechargeInputFocusListener(this));
        rechargeInput.addTextChangedListener(new RechargeInputWatcher(this));

        identityVerifyLayout = (PayIdentityVerifyLayout) findViewById(R.id.pay_identity_verify_layout);
        // A completed password entry is passed to RechargePasswordListener.
        identityVerifyLayout.setPasswordCompleteListener(new RechargePasswordListener(this));

        notNeedPasswordLayout = (PayNotNeedPasswordLayout) findViewById(R.id.not_need_pwd_layout);

    }

    @Override
    public void onResume() {
        super.onResume();



        // Runs on every resume, not only after creation, so the card list is fetched again
        // whenever the user returns. The result goes to RechargeCardListCallback.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        cardRepository.getBankCardList("1,2", "-created_time", new RechargeCardListCallback(this));
    }

    /**
     * Replaces the confirm button's action and hides the card picker. A tap shows a progress
     * dialog and requests real-name info with a null first argument; RechargeRealNameCallback
     * handles what comes next.
     */
    public final void setupBindCardButton() {
        confirmButton.setText("绑定储蓄卡确认充值");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showProgressDialog(BalanceRechargeActivity.this, getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.getting_real_name), false, null);
                realNameRepository.getRealNameInfo(null, new RechargeRealNameCallback(BalanceRechargeActivity.this));
            }
        });
        bankCardLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the activity explicitly as that. If no password is needed, the password-free layout
     * shows its own loading state; otherwise a progress dialog appears. RechargeCallback is also
     * given needPassword.
     */
    public static void recharge(BalanceRechargeActivity that, String orderId, String bankCardId, boolean needPassword, String password) {
        if (!needPassword) {
            that.notNeedPasswordLayout.show(null);
            that.notNeedPasswordLayout.startLoading();
        } else {
            AppUtils.showProgressDialog(that, that.getResources().getString(R.string.pleawse_wait),
                    that.getResources().getString(R.string.data_downloading), false, null);
        }
        RechargeCallback rechargeCallback = new RechargeCallback(that, needPassword);
        // params holds order_id and bank_card_id. putAndCreateService gets the password, 2, this
        // same map and the key "password", and returns the service. Java evaluates that receiver
        // before buildRequestBody(params) runs. So anything the call puts into params ends up in
        // the signed body.
        HashMap params = MapBuilder.mapOf("order_id", orderId, "bank_card_id", bankCardId);
        ((WalletService) MapBuilder.putAndCreateService(password, 2, params, "password", WalletService.class))
                .recharge(SignUtils.buildRequestBody(params))
                .enqueue(rechargeCallback);
    }
}
