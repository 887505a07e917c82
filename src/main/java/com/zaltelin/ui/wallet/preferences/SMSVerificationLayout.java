/*
 * Shows an SMS verification-code entry row. The constructor inflates a data-bound layout and
 * attaches a new SmsVerificationViewModel, and getVerificationCode reads the code back from that
 * view model. The host wires the get-code button and the code field through the listener setters.
 * It calls setBankPhoneNum to show the masked number in the tip, and drives the button's cooldown
 * with startCountDown and cancelCountDown, which share one VerificationCountDownTimer.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;

import app.parking.databinding.SmsVerificationLayoutBinding;
import lib.app.text.PhoneMasker;
import mx.parking.ui.wallet.preferences.SmsVerificationViewModel;

public class SMSVerificationLayout extends LinearLayout {

    public SmsVerificationLayoutBinding binding;
    public SmsVerificationViewModel viewModel;
    public VerificationCountDownTimer countDownTimer;

    public SMSVerificationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SMSVerificationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (SmsVerificationLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sms_verification_layout, this, true);
        viewModel = new SmsVerificationViewModel();
        binding.setViewModel(viewModel);
        // The system keyboard does not open when the code field gains focus.
        binding.etCaptcha.setShowSoftInputOnFocus(false);
    }

    public void startCountDown(long millis) {
        // The timer from the first call is reused, so its duration stays that call's millis until
        // cancelCountDown sets the field back to null.
        if (countDownTimer == null) {
            countDownTimer = new VerificationCountDownTimer(millis, 1000L, binding.btnGetCode);
        }
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            // cancel alone does not run onFinish, so it is called first to re-enable and relabel
            // the button. Nulling the field lets the next startCountDown build a timer with a new
            // duration.
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public String getVerificationCode() {
        return viewModel.verificationCode.get();
    }

    public void setBankPhoneNum(String phoneNum) {
        phoneNum = PhoneMasker.mask(phoneNum);
        String prefix = "请输入 ";
        String postfix = " 收到的短信验证码";
        String text = prefix + phoneNum + postfix;
        SpannableString spannableString = new SpannableString(text);
        // the masked phone number is shown in bold
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The prefix is 4 characters, so an 11-character masked number is bolded over [4, 15).
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either edge.
        spannableString.setSpan(styleSpan, prefix.length(), prefix.length() + phoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPhoneTip.setText(spannableString);
    }


    public void setCaptchaEtFocusChangeListener(OnFocusChangeListener listener) {
        binding.etCaptcha.setOnFocusChangeListener(listener);
    }


    public void setVerificationCodeClickListener(OnClickListener listener) {
        binding.btnGetCode.setOnClickListener(listener);
    }

    public class VerificationCountDownTimer extends CountDownTimer {

        public Button button;

        public VerificationCountDownTimer(long millisInFuture,
                                          long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onFinish() {
            button.setEnabled(true);
            button.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setEnabled(false);
            button.setText(millisUntilFinished / 1000L + "s");
        }
    }
}
