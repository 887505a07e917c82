/*
 * Screen where the user sets a payment password. Digits come from the custom keypad through
 * KeyPadClickHandler into PasswordLayout, and the finished entry goes to PasswordCompleteListener.
 * Both the title back button and the system back key are disabled.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import shared.app.ui.wallet.KeyPadClickHandler;
import shared.app.ui.wallet.PasswordCompleteListener;

/**
 * 设置支付密码界面
 */
public class SetPayPwdActivity extends BaseActivity {
    public PasswordLayout passwordLayout;
    public NumberKeyBoard numberKeyBoard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_payment_password);
        passwordLayout = findViewById(R.id.password_layout);
        RelativeLayout view = findViewById(R.id.set_payment_password_title);
        TextView title = view.findViewById(R.id.common_title_name);
        title.setText("设置支付密码");
        // Hides the title back arrow so the title bar offers no way out.
        view.findViewById(R.id.common_title_back).setVisibility(View.GONE);
        passwordLayout.setListener(new PasswordCompleteListener(this));
        numberKeyBoard = findViewById(R.id.number_key_board);
        numberKeyBoard.setKeyboardClickListener(new KeyPadClickHandler(this));
    }

    /**
     * Consumes the back key without calling super, so system back never closes this screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Clears the entered digits each time the screen returns to the foreground, so a partial entry
     * never survives leaving the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        passwordLayout.clearDigits();
    }
}
