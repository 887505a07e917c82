/*
 * Screen for withdrawing balance to a bank card, set up much like the recharge screen. The amount
 * field uses an in-app number keyboard and passes touch, text, keyboard and password events to
 * listener objects built with this activity. Each onResume requests both the wallet info and the
 * card list, with results going to WithdrawBalanceCallback and WithdrawCardListCallback.
 * setupWithdrawButton turns the confirm button into a withdraw-to-new-card action that starts by
 * fetching real-name info.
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
import com.zaltelin.ui.wallet.preferences.PayTypeLayout;

import app.core.pay.api.bank.BankCardRepository;
import app.core.pay.api.card.CardRepository;
import app.core.pay.api.realname.RealNameRepository;
import app.pay.wallet.api.balance.WalletInfoLoader;
import lib.sdk.net.model.BankCard;
import app.parking.ui.wallet.BalanceWithdrawBackListener;
import app.parking.ui.wallet.WithdrawBalanceCallback;
import app.parking.ui.wallet.WithdrawCardListCallback;
import app.parking.ui.wallet.WithdrawInputTouchListener;
import app.parking.ui.wallet.WithdrawInputWatcher;
import app.parking.ui.wallet.WithdrawKeyboardListener;
import app.parking.ui.wallet.WithdrawPasswordListener;
import app.parking.ui.wallet.WithdrawRealNameCallback;
import core.app.util.AppUtils;

import java.util.ArrayList;

public class BalanceWithdrawActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    public LinearLayout bankCardLayout;
    public TextView selectedBankCardText;
    public EditText withdrawInput;
    public Button confirmButton;
    public NumberKeyBoard keyBoard;
    public PayTypeLayout payTypeLayout;
    public PayIdentityVerifyLayout identityVerifyLayout;
    public TextView balanceText;

    public BankCardRepository bankCardRepository;
    public CardRepository cardRepository;
    public WalletInfoLoader balanceRepository;
    public RealNameRepository realNameRepository;

    public ArrayList<BankCard> cardList = new ArrayList<>();
    public BankCard selectedCard;
    public String orderId = "";
    public double balance;
    public double amount;
    public boolean verified;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_withdraw);

        bankCardRepository = new BankCardRepository();
        cardRepository = new CardRepository();
        realNameRepository = new RealNameRepository();
        balanceRepository = new WalletInfoLoader();

        // Uses the same view ids as the recharge layout for the title, card picker, amount field
        // and confirm button.
        RelativeLayout title = (RelativeLayout) findViewById(R.id.balance_recharge_title_layout);
        TextView titleTv = (TextView) title.findViewById(R.id.common_title_name);
        titleTv.setText("余额提现");
        title.findViewById(R.id.common_title_back).setOnClickListener(new BalanceWithdrawBackListener(this));

        bankCardLayout = (LinearLayout) findViewById(R.id.bank_car_root_layout);
        selectedBankCardText = (TextView) findViewById(R.id.cur_selected_bank_car_tv);
        withdrawInput = (EditText) findViewById(R.id.recharge_value_input_et);

        confirmButton = (Button) findViewById(R.id.sure_recharge_btn);
        confirmButton.setEnabled(false);

        balanceText = (TextView) findViewById(R.id.balance_value_tv);

        payTypeLayout = (PayTypeLayout) findViewById(R.id.select_pay_mode_layout);
        payTypeLayout.setTitleTipTv("选择提现方式");
        payTypeLayout.setAddNewCardText("使用新卡提现");

        // input comes from the in-app number keyboard instead of the system one
        withdrawInput.setShowSoftInputOnFocus(false);

        keyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        keyBoard.setKeyboardClickListener(new WithdrawKeyboardListener(this));

        // The recharge screen reacts to focus changes on its field; this one listens for touches
        // instead.
        withdrawInput.setOnTouchListener(new WithdrawInputTouchListener(this));
        withdrawInput.addTextChangedListener(new WithdrawInputWatcher(this));

        identityVerifyLayout = (PayIdentityVerifyLayout) findViewById(R.id.pay_identity_verify_layout);
        identityVerifyLayout.setPasswordCompleteListener(new WithdrawPasswordListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The wallet-info request and the card-list request are independent and may finish in
        // either order.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        // The callback receives this activity, presumably to show the result in balanceText.
        balanceRepository.getWalletInfo(new WithdrawBalanceCallback(this));

        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        // Runs on every resume, so the card list is fetched again whenever the user returns.
        cardRepository.getBankCardList("1,2", "-created_time", new WithdrawCardListCallback(this));
    }

    /**
     * Hides the card picker and, unlike the recharge screen's version, enables the confirm button.
     * A tap shows a progress dialog and requests real-name info, and WithdrawRealNameCallback
     * handles the reply.
     */
    public final void setupWithdrawButton() {
        bankCardLayout.setVisibility(View.GONE);
        confirmButton.setText("提现至新卡");
        confirmButton.setEnabled(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showProgressDialog(BalanceWithdrawActivity.this, getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.getting_real_name), false, null);
                realNameRepository.getRealNameInfo(null, new WithdrawRealNameCallback(BalanceWithdrawActivity.this));
            }
        });
    }
}
