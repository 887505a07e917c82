/*
 * Shows the confirmation screen for changing the payment password, built like
 * WalletSettingModifyPwdActivity: the title back arrow is hidden, a left cancel text is shown, and
 * a PasswordLayout is filled from NumberKeyBoard. Behaviour lives in the Confirm listener classes,
 * each built with this activity, and the class keeps only the two view references. Unlike the
 * first screen, it neither overrides back nor clears the digits on resume.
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

import core.app.ui.wallet.ConfirmPwdBackListener;
import core.app.ui.wallet.ConfirmPwdCancelListener;
import core.app.ui.wallet.ConfirmPwdCompleteListener;
import core.app.ui.wallet.ConfirmPwdKeyListener;

/**
 * 确认密码
 */
public class WalletSettingModifyPwdConfirmActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public PasswordLayout passwordLayout;
    public NumberKeyBoard keyBoard;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment_password);
        RelativeLayout titleLayout = findViewById(R.id.confirm_payment_password_title);
        TextView titleName = titleLayout.findViewById(R.id.common_title_name);
        ImageButton titleReturn = titleLayout.findViewById(R.id.common_title_back);
        // Only the cancel text is visible in the title, though listeners are set on both controls.
        titleReturn.setVisibility(View.GONE);
        TextView cancel = titleLayout.findViewById(R.id.common_title_left_tv);
        cancel.setVisibility(View.VISIBLE);
        titleName.setText("新支付密码");
        titleReturn.setOnClickListener(new ConfirmPwdBackListener(this));
        cancel.setOnClickListener(new ConfirmPwdCancelListener(this));
        passwordLayout = findViewById(R.id.password_layout);
        // What to do with the completed entry is left to ConfirmPwdCompleteListener.
        passwordLayout.setListener(new ConfirmPwdCompleteListener(this));
        this.keyBoard = findViewById(R.id.number_key_board);
        // Key presses are turned into digits by ConfirmPwdKeyListener rather than inline code.
        keyBoard.setKeyboardClickListener(new ConfirmPwdKeyListener(this));
    }

}
