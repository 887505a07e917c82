/*
 * Shows the first screen for changing the payment password, where a PasswordLayout fed by
 * NumberKeyBoard collects the new password. The title back arrow is hidden and a left cancel text
 * is shown instead. The listener classes for completion, keys, back and cancel are each built with
 * this activity and hold the behaviour. The system back key opens a confirmation dialog, and
 * choosing yes finishes this screen together with WalletSettingVerifyModifyPwdActivity. Digits are
 * cleared on every resume, so returning from a later screen starts from an empty password.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import core.app.ui.wallet.ModifyPwdBackListener;
import core.app.ui.wallet.ModifyPwdCancelListener;
import core.app.ui.wallet.ModifyPwdCompleteListener;
import core.app.ui.wallet.ModifyPwdKeyListener;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * 设置支付密码
 */
public class WalletSettingModifyPwdActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public PasswordLayout passwordLayout;
    public NumberKeyBoard keyBoard;

    /**
     * The yes button closes both screens of the modify flow at once, and the no button only
     * dismisses the dialog.
     */
    public final void showCancelDialog() {
        AgreementOverTimeDialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, "是否取消修改密码？", "是", "否", new AgreementOverTimeDialog.OnYesListener() {
            @Override
            public void onYes() {
                finishActivitiesOfClasses(WalletSettingModifyPwdActivity.class,WalletSettingVerifyModifyPwdActivity.class);
            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly; the user must confirm the cancellation first.
        showCancelDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_payment_password);
        RelativeLayout titleLayout = findViewById(R.id.set_payment_password_title);
        TextView titleName = titleLayout.findViewById(R.id.common_title_name);
        ImageButton titleReturn = titleLayout.findViewById(R.id.common_title_back);
        // The back arrow is hidden, so the cancel text is the only title control the user sees.
        titleReturn.setVisibility(View.GONE);
        TextView cancel = titleLayout.findViewById(R.id.common_title_left_tv);
        cancel.setVisibility(View.VISIBLE);
        titleName.setText("新支付密码");
        titleReturn.setOnClickListener(new ModifyPwdBackListener(this));
        cancel.setOnClickListener(new ModifyPwdCancelListener(this));
        TextView tipView = (TextView) findViewById(R.id.set_password_tip);
        tipView.setText("设置新支付密码，用户支付验证 ");
        passwordLayout = findViewById(R.id.password_layout);
        // What happens once the password is complete is decided by ModifyPwdCompleteListener,
        // which receives this activity.
        passwordLayout.setListener(new ModifyPwdCompleteListener(this));
        this.keyBoard = findViewById(R.id.number_key_board);
        keyBoard.setKeyboardClickListener(new ModifyPwdKeyListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any digits left from an earlier visit when the screen comes back to the front.
        passwordLayout.clearDigits();
    }

}
