/*
 * Shows an identity-check screen that asks the user for the payment password, reusing the
 * set-payment-password layout with its own title and prompt. Taps on the on-screen number keyboard
 * and entry in the password boxes go to listener objects built around this activity. The password
 * layout and keyboard are kept in public fields, where code holding the activity can reach them.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import core.app.ui.wallet.KeyboardClickListener;
import core.app.ui.wallet.PasswordInputListener;
import core.app.ui.wallet.SettingTitleBackListener;

/**
 * 验证身份
 */
public class WalletSettingVerifyModifyPwdActivity extends BaseActivity {

    /**
     * The literal 00 is octal and equals 0.
     */
    public static final int INITIAL_CODE = 00;

    public PasswordLayout passwordLayout;
    public NumberKeyBoard numberKeyBoard;

    @Override
    public void onBackPressed() {
        // Back closes the screen at once; super.onBackPressed is not called, so any default back
        // handling from the base classes is skipped.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with password setup, so the title and tip text below overwrite its
        // own wording.
        setContentView(R.layout.activity_set_payment_password);

        RelativeLayout titleLayout = findViewById(R.id.set_payment_password_title);
        TextView title = titleLayout.findViewById(R.id.common_title_name);
        title.setText("身份验证");
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new SettingTitleBackListener(this));

        TextView tipText = findViewById(R.id.set_password_tip);
        tipText.setText("请输入支付密码");
        passwordLayout = findViewById(R.id.password_layout);
        // The listener receives this activity, so it can work with the public fields set here.
        passwordLayout.setListener(new PasswordInputListener(WalletSettingVerifyModifyPwdActivity.this));
        numberKeyBoard = findViewById(R.id.number_key_board);
        numberKeyBoard.setKeyboardClickListener(new KeyboardClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
