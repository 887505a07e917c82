/*
 * Shows the screen for turning on password-free payment. onCreate sets up the title bar. Every
 * onResume shows a progress dialog and asks WalletApi for the current password-free status,
 * handing the reply to FreePwdStatusCallback along with this activity. The open button branches on
 * payMode: with 1 it sends an OpenFreePwdApi request handled by OpenFreePwdCallback, and otherwise
 * it opens AddBankCardWithoutIdentity so a card is bound first.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.web.WebViewActivity;

import app.parking.databinding.OpenFreePwdLayoutBinding2;
import core.app.util.AppUtils;
import core.app.ui.callback.FreePwdStatusCallback;
import core.app.ui.callback.OpenFreePwdCallback;
import core.payment.common.support.util.CommonUtils;
import lib.sdk.net.api.wallet.WalletApi;
import core.net.pay.api.freepwd.OpenFreePwdApi;
import core.net.pay.sign.RequestBodyBuilder;

import java.util.HashMap;

public class OpenFreePwdActivity extends BaseActivity {
    public OpenFreePwdLayoutBinding2 binding;

    /**
     * Picks the open-button path: 1 calls the open API directly, and any other value goes to card
     * binding. It starts at 2 and nothing in this class changes it; being public, it can only be
     * switched from outside.
     */
    public int payMode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.open_free_pwd_layout);

        binding.titleLayout.titleName.setText(getResources().getString(R.string.open_fee_pwd_text));
        binding.titleLayout.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //免密协议
    public void onFreePwdAgreementClick(View view) {
        Intent intent = new Intent(OpenFreePwdActivity.this, WebViewActivity.class);
        // WebViewActivity is told which page to show by an integer under loadUrl, not by a URL
        // string.
        intent.putExtra("loadUrl",5);
        startActivity(intent);
    }

    //开通免密支付
    public void onOpenFreePwdClick(View view) {
        if (payMode == 1) {
            // The dialog is not cancelable, and nothing in this method closes it, so closing it is
            // left to the code handling the reply.
            AppUtils.showProgressDialog(this,getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);

            OpenFreePwdCallback callBack = new OpenFreePwdCallback(OpenFreePwdActivity.this);
            HashMap< String, String > dataMap = null;
            CommonUtils.getRetrofit().create(OpenFreePwdApi.class).openFreePwd(RequestBodyBuilder.buildRequestBody(dataMap)).enqueue(callBack);
        } else {
            //绑定银行卡
            Intent intent = new Intent(OpenFreePwdActivity.this, AddBankCardWithoutIdentity.class);
            // The source extra tells AddBankCardWithoutIdentity which flow opened it; this screen
            // passes 6.
            intent.putExtra("source",6);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on creation, so the status is fetched again
        // after coming back from card binding or the agreement page.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false, null);

       FreePwdStatusCallback callBack = new FreePwdStatusCallback(OpenFreePwdActivity.this);
        HashMap< String, String > dataMap = new HashMap<>();
        if (!TextUtils.isEmpty(null)) {
            dataMap.put("is_desensitization", null);
        }
        CommonUtils.getRetrofit().create(WalletApi.class).getFreePwdStatus(RequestBodyBuilder.buildRequestBody(dataMap)).enqueue(callBack);
    }
}
