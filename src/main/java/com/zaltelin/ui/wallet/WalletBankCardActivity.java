/*
 * Bank card list screen. onCreate sets the title, keeps the add button hidden, and hands list item
 * clicks to BankCardItemClickListener. Each onResume shows a progress dialog and requests wallet
 * info, whose reply goes to BankCardInfoCallback. onAddNewCardBtnClick picks the add-card path
 * from hasBankCard and the adapter's card list, so both must be set before it runs.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;
import lib.app.ui.wallet.AddCardClickListener;
import lib.app.ui.wallet.BankCardInfoCallback;
import lib.app.ui.wallet.BankCardItemClickListener;
import lib.app.ui.wallet.BindCardCheckCallback;
import lib.app.ui.wallet.WalletBankCardBackListener;
import lib.app.ui.wallet.adapter.BankCardAdapter;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import lib.sdk.net.api.bind.BindCardApi;
import lib.sdk.net.api.wallet.WalletApi;
import lib.sdk.net.model.BankCard;
import lib.sdk.net.request.RequestBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 我的银行卡
 */
public class WalletBankCardActivity extends BaseActivity {

    public ListView bankCardList;
    public BankCardAdapter bankCardAdapter;

    public ImageView addCardButton;

    public View noCardLayout;      // 无绑定银行卡时背景

    /**
     * Starts false. While false, onAddNewCardBtnClick opens the add-card screen directly without
     * looking at the list.
     */
    public boolean hasBankCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_with_card);

        RelativeLayout layoutTitle = (RelativeLayout) findViewById(R.id.wallet_with_card_title);
        TextView textTitle = (TextView) layoutTitle.findViewById(R.id.common_title_name);
        addCardButton = (ImageView) layoutTitle.findViewById(R.id.common_title_right_btn);
        // The add button starts hidden, and its clicks go to AddCardClickListener constructed with
        // this activity.
        addCardButton.setVisibility(View.GONE);
        addCardButton.setImageResource(R.drawable.add_card_icon);
        textTitle.setText("银行卡");
        layoutTitle.findViewById(R.id.common_title_back).setOnClickListener(new WalletBankCardBackListener(this));
        addCardButton.setOnClickListener(new AddCardClickListener(this));

        noCardLayout = (View) findViewById(R.id.no_card_layout);

        bankCardList = (ListView) findViewById(R.id.band_card_list);
        bankCardList.setOnItemClickListener(new BankCardItemClickListener(this));
    }

    /**
     * There are three outcomes. With no card it opens AddBankCardWithoutIdentity with source 1; if
     * a listed card has status 1 it shows the binding-in-progress dialog; otherwise it asks the
     * server through checkBindCard. When hasBankCard is true, bankCardAdapter must already be set,
     * because its data is read directly.
     */
    public void onAddNewCardBtnClick(View view) {
        if (hasBankCard) {
            boolean bindingBankCardFlag = false;
            List<BankCard> bankCardList;
            bankCardList = bankCardAdapter.data;
            if (bankCardList != null) {
                // 判断是否有绑定中的支付卡
                for (int i=0; i < bankCardList.size(); ++i) {
                    if (bankCardList.get(i).getStatus() == 1) {
                        bindingBankCardFlag = true;
                        break;
                    }
                }
            }

            // 有正在绑定中的支付卡
            if (bindingBankCardFlag) {
                AppUtils.showConfirmDialog(WalletBankCardActivity.this, null, getResources().getString(R.string.binding_bank_card_is_processing), true, new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
            } else {
                AppUtils.showProgressDialog(WalletBankCardActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

                BindCardCheckCallback callback = new BindCardCheckCallback(this);
                CommonUtils.getApiClient().create(BindCardApi.class).checkBindCard(RequestBuilder.build(null)).enqueue(callback);
            }
        } else {
            Intent intent = new Intent(this, AddBankCardWithoutIdentity.class);
            intent.putExtra("source", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Runs on each resume, including on return from the add-card screen, and passes the wallet
        // info reply to BankCardInfoCallback.
        super.onResume();

        AppUtils.showProgressDialog(WalletBankCardActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.getting_real_name), false, null);
        BankCardInfoCallback walletInfoCallback = new BankCardInfoCallback(this);
        HashMap<String, String> statusMap = new HashMap<>();
        if (!TextUtils.isEmpty(null)) {
            statusMap.put("is_desensitization", null);
        }
        CommonUtils.getApiClient().create(WalletApi.class).getWalletInfo(RequestBuilder.build(statusMap)).enqueue(walletInfoCallback);
    }
}
