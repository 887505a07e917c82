/*
 * Verifies the user's phone by SMS code for a parking record whose id arrives in the intent. A tap
 * requests a code for the session mobile number, and a commit sends the typed code with that
 * mobile, the record id and serieNo to the verify API. Both requests show a progress dialog and
 * finish through callback objects that receive this activity. The commit button is enabled only
 * while the code field has text.
 */
package com.zaltelin.ui.apollo.selfpay;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.sdk.auth.model.session.AccountSession;
import core.payment.common.support.util.CommonUtils;
import core.biz.data.remote.api.ArrearageApi;
import app.parking.databinding.VerifyQuestionOrderBinding;
import lib.app.text.PhoneMasker;
import app.parking.ui.apollo.selfpay.SendCodeCallback;
import app.parking.ui.apollo.selfpay.VerifyBackClickListener;
import app.parking.ui.apollo.selfpay.VerifyCodeCallback;
import core.app.util.AppUtils;

import java.util.HashMap;

/**
 * 验证手机
 */
public class VerifyQuestionOrderActivity extends BaseActivity {

    public String parkingRecordId;
    /**
     * Commit stops with a toast while this is empty; it is not assigned anywhere in this class.
     */
    public String serieNo;
    public VerifyQuestionOrderBinding binding;

    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (VerifyQuestionOrderBinding) DataBindingUtil.setContentView(this, R.layout.activity_verify_question_order);

        parkingRecordId = getIntent().getStringExtra("parking_record_id");

        binding.titleBar.titleText.setText("校验手机号");
        binding.titleBar.backView.setOnClickListener(new VerifyBackClickListener(this));
        // The shown number is masked by PhoneMasker, and the field is left untouched when the
        // session has no mobile.
        String mobile = AccountSession.getInstance().mobile;
        if (CommonUtils.isNotEmpty(mobile)) {
            binding.phoneText.setText(PhoneMasker.mask(mobile));
        }
        binding.captchaEdit.addTextChangedListener(captchaWatcher);
    }

    public void onGetCodeClick(View view) {
        String mobile = AccountSession.getInstance().mobile;
        Resources r = getResources();
        String loading = r.getString(R.string.pleawse_wait);
        String message = r.getString(R.string.sendingIdentifyCode);
        AppUtils.showProgressDialog(this, loading, message, false, null, true);
        SendCodeCallback callback = new SendCodeCallback(this);
        HashMap<String, String> params = new HashMap<>();
        // Posts mobile_no through the API retrofit instance; SendCodeCallback receives this
        // activity to handle the reply.
        params.put("mobile_no", mobile);
        AppUtils.getApiRetrofit().create(ArrearageApi.class).sendCaptcha(params).enqueue(callback);
    }

    public void onCommitClick(View view) {
        String mobile = AccountSession.getInstance().mobile;
        String captcha = binding.captchaEdit.getText().toString().trim();

        // Checks run in order: an empty trimmed code, then a missing serieNo, each ending with a
        // toast before any progress dialog is shown.
        if (!CommonUtils.isNotEmpty(captcha)) {
            CommonUtils.showToast(this, "验证码不能为空");
            return;
        }

        if (!CommonUtils.isNotEmpty(serieNo)) {
            CommonUtils.showToast(this, "未获取验证码");
            return;
        }

        Resources r = getResources();
        String loading = r.getString(R.string.pleawse_wait);
        String message = r.getString(R.string.identity);
        AppUtils.showProgressDialog(this, loading, message, false, null, true);

        VerifyCodeCallback callback = new VerifyCodeCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_no", mobile);
        params.put("captcha", captcha);
        params.put("parking_record_id", parkingRecordId);
        params.put("serie_no", serieNo);
        AppUtils.getApiRetrofit().create(ArrearageApi.class).verifyCaptcha(params).enqueue(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer's finish callback is invoked by hand before cancelling, so whatever onFinish
        // does also happens when the screen closes mid-countdown; the field is then cleared.
        if (null != countDownTimer) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Toggles the commit button on whether there is text. It also removes the last
            // character when that character falls in the CJK ideograph range U+4E00 to U+9FA5, so
            // typing 12 and then a Chinese character leaves 12.
            if (s.length() > 0) {
                binding.commitButton.setEnabled(true);
                int len = s.length();
                String tv = String.valueOf(s.charAt(len - 1));
                if (tv.matches("[\u4e00-\u9fa5]")) {
                    s.delete(len - 1, len);
                }
            } else {
                binding.commitButton.setEnabled(false);
            }
        }
    };
}
