/*
 * Shows the wallet balance, with title-bar and button handlers for balance details, recharge and
 * withdraw, each built with this activity. The balance is reloaded through WalletInfoLoader every
 * time the screen resumes, and a BalanceCallback holding this activity receives the result.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.app.util.AppUtils;
import app.main.ui.wallet.BalanceBackClickListener;
import app.main.ui.wallet.BalanceDetailClickListener;
import app.main.ui.wallet.RechargeClickListener;
import app.main.ui.wallet.WithdrawClickListener;
import app.main.ui.wallet.BalanceCallback;
import app.pay.wallet.api.balance.WalletInfoLoader;

public class BalanceActivity extends BaseActivity {

    /**
     * Created once in onCreate and reused for every load in onResume.
     */
    public WalletInfoLoader balancePresenter;

    public TextView balanceText;

    public int stateFlag;
    public Button withdrawButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);

        balancePresenter = new WalletInfoLoader();

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.balance_title_layout);

        TextView mTitl = (TextView) titleLayout.findViewById(R.id.common_title_name);
        // The title reads "Balance", and the right-hand title text reads "Balance details".
        mTitl.setText("余额");

        View backImg = titleLayout.findViewById(R.id.common_title_back);
        backImg.setOnClickListener(new BalanceBackClickListener(this));

        TextView rightText = (TextView) titleLayout.findViewById(R.id.common_title_right_textview);
        rightText.setText("余额明细");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new BalanceDetailClickListener(this));

        View topupView = findViewById(R.id.recharge_btn);
        topupView.setOnClickListener(new RechargeClickListener(this));

        withdrawButton = (Button) findViewById(R.id.withdraw_btn);
        withdrawButton.setOnClickListener(new WithdrawClickListener(this));

        balanceText = (TextView) findViewById(R.id.balance_value_tv);

    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onCreate and on every return to the foreground, so the balance is
        // fetched again each time. The loading dialog is shown right after the request is queued.
        balancePresenter.load(new BalanceCallback(this));
        AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
    }
}
