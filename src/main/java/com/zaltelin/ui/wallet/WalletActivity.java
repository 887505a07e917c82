/*
 * Wallet home screen. onCreate sets the title, wires the back button and looks up the text views.
 * Each onResume shows a progress dialog and enqueues two independent requests, wallet info handled
 * by WalletInfoCallback and real-name info handled by WalletAuthCallback, both given this
 * activity. The click handlers each open one sub-screen, and the identity photo screen also
 * receives the stored real name.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.web.WebViewActivity;

import lib.app.ui.wallet.WalletAuthCallback;
import lib.app.ui.wallet.WalletBackListener;
import lib.app.ui.wallet.WalletInfoCallback;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import app.pay.wallet.api.balance.WalletInfoLoader;
import lib.sdk.net.api.wallet.WalletApi;
import lib.sdk.net.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {

    public WalletInfoLoader presenter;

    public TextView identityPhotoText;
    public TextView settingText;
    public TextView balanceValueText;

    /**
     * Forwarded to UploadIdentityPicActivity as the user_real_name extra. It starts as an empty
     * string rather than null, so the extra always carries a string.
     */
    public String userRealName = "";

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        presenter = new WalletInfoLoader();

        RelativeLayout layoutWalletTitle = findViewById(R.id.wallet_title);

        TextView versionTextView = (TextView) layoutWalletTitle.findViewById(R.id.common_title_name);
        versionTextView.setText("钱包");

        layoutWalletTitle.findViewById(R.id.common_title_back).setOnClickListener(new WalletBackListener(this));

        identityPhotoText = (TextView) findViewById(R.id.identity_photo_text);

        TextView billText = (TextView) findViewById(R.id.bill_tv);

        settingText = (TextView) findViewById(R.id.setting_tv);

        balanceValueText = (TextView) findViewById(R.id.balance_val);

        TextView helpText = (TextView) findViewById(R.id.help_tv);
    }

    public void onHelpClick(View view) {
        Intent intent = new Intent(WalletActivity.this, WebViewActivity.class);
        intent.putExtra("loadUrl", 3);
        startActivity(intent);
    }

    public void onBalanceClick(View view) {
        Intent intent = new Intent(WalletActivity.this, BalanceActivity.class);
        startActivity(intent);
    }

    public void onSettingClick(View view) {
        Intent intent = new Intent(WalletActivity.this, WalletSettingActivity.class);
        startActivity(intent);
    }

    public void onBankCardClick(View view) {
        Intent intent = new Intent(WalletActivity.this, WalletBankCardActivity.class);
        startActivity(intent);
    }

    public void onIdentityPhotoClick(View view) {
        Intent intent = new Intent(WalletActivity.this, UploadIdentityPicActivity.class);
        intent.putExtra("user_real_name", userRealName);
        startActivity(intent);
    }

    public void onBillClick(View view) {
        Intent intent = new Intent(WalletActivity.this, WalletTradeRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.showProgressDialog(WalletActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        WalletInfoCallback walletInfoCallback = new WalletInfoCallback(this);
        HashMap<String, String> statusMap = new HashMap<>();
        if (!TextUtils.isEmpty(null)) {
            statusMap.put("is_desensitization", null);
        }
        CommonUtils.getApiClient().create(WalletApi.class).getWalletInfo(RequestBuilder.build(statusMap)).enqueue(walletInfoCallback);

        WalletAuthCallback walletAuthCallback = new WalletAuthCallback(this);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(null)) {
            params.put("auth_code", null);
        }
        if (!TextUtils.isEmpty(null)) {
            params.put("is_desensitization", null);
        }
        Map<String, String> statusMapStr;
        if (params.size() > 0) {
            statusMapStr = RequestBuilder.build(params);
        } else {
            statusMapStr = RequestBuilder.build(null);
        }
        CommonUtils.getApiClient().create(WalletApi.class).getRealNameInfo(statusMapStr).enqueue(walletAuthCallback);
    }
}
