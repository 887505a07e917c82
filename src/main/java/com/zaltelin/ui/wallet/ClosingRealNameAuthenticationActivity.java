/*
 * Runs deregistration of the wallet's real-name record. onCreate shows a loading state and posts
 * the close request right away, and ClosingRealNameCallback handles the reply. While loading, both
 * back actions only show a wait tip. After success they offer to open AddBankCardWithoutIdentity
 * or to leave, and in any other state they close the screen. showCloseFailed puts the view into
 * its failed state.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.payment.common.support.util.CommonUtils;
import app.core.pay.api.realname.RealNameService;
import common.net.api.sign.SignUtils;
import app.parking.databinding.ActivityClosingRealNameAuthenticationBinding;
import app.parking.ui.wallet.ClosingRealNameCallback;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import app.parking.ui.widget.loading.LoadingStatus;
import core.app.util.AppUtils;

public class ClosingRealNameAuthenticationActivity extends BaseActivity {
    public ActivityClosingRealNameAuthenticationBinding binding;
    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_closing_real_name_authentication);

        binding.statusText.setText("注销中...");
        // Hidden at the start, and hidden again by showCloseFailed.
        binding.nextButton.setVisibility(View.GONE);


        binding.loadingView.startLoading();

        ClosingRealNameCallback callback = new ClosingRealNameCallback(this);
        // The close request has no parameters, so null is passed for signing.
        CommonUtils.getRetrofit().create(RealNameService.class)
                .closeRealNameAuth(SignUtils.buildRequestBody(null))
                .enqueue(callback);


        // The title's back button and the system back key both go through startClosing, so whether
        // the screen can be left depends on the loading state.
        binding.titleLayout.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startClosing();
            }
        });

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The loading view is released on every destroy, whatever state the request is in.
        binding.loadingView.release();
    }


    /**
     * Takes the activity explicitly as that. It shows the failed state and keeps the next button
     * hidden.
     */
    public static void showCloseFailed(ClosingRealNameAuthenticationActivity that){
        that.binding.loadingView.showFailed();
        that.binding.statusText.setText("注销失败");
        that.binding.nextButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed(){

        startClosing();
    }

    /**
     * Opens AddBankCardWithoutIdentity and finishes this screen, so pressing back from there does
     * not come back here.
     */
    public void onNextBtnClick(View view){
        Intent intent = new Intent(ClosingRealNameAuthenticationActivity.this, AddBankCardWithoutIdentity.class);
        startActivity(intent);
        finish();
    }

    public final void startClosing(){
        if(binding.loadingView.getmStatus() == LoadingStatus.Loading){
            // While loading, the tip dialog only closes itself, so the user stays on this screen.
            AppUtils.showTipDialog(ClosingRealNameAuthenticationActivity.this, "为了给您提供更优质服务", "请您耐心等待，注销成功后，您可以重新开通钱包功能", true, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            });
        }else if(binding.loadingView.getmStatus() == LoadingStatus.LoadSuccess) {
            // After success, the positive choice opens AddBankCardWithoutIdentity and the negative
            // choice only finishes. Both choices close this activity.
            new AgreementOverTimeDialog(this, R.style.Dialog, "您可以重新申请开通钱包功能", "您好，您已经注销了车辆认证相关信息，可以重新申请开通钱包功能",
                    "去开通","暂不开通",true, new AgreementOverTimeDialog.OnPositiveListener() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(ClosingRealNameAuthenticationActivity.this, AddBankCardWithoutIdentity.class);
                    startActivity(intent);
                    finish();
                }
            }, new AgreementOverTimeDialog.OnNegativeListener() {
                @Override
                public void onNegative() {
                    finish();
                }
            }).show();
        }else{
            // Any other status closes the screen directly.
            finish();
        }
    }
}
