/*
 * Half-panel identity check that collects a numeric password and submits it for authentication.
 * Keypad presses fill or trim PasswordLayout. When the entry is complete, a loading dialog is
 * shown and PayAuthApi.authenticate is called with a business type taken from the "isOpen" extra.
 * AuthResultListener receives the result.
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

import core.app.util.AppUtils;
import core.app.ui.adapter.KeyboardAdapter;
import shared.app.ui.wallet.AuthResultListener;
import shared.sdk.pay.net.api.PayAuthApi;

public class SmallAmountAuthenticationActivity extends BaseActivity {
    public PasswordLayout passwordLayout;
    public NumberKeyBoard numberKeyBoard;
    /**
     * Created fresh in onCreate and used only by the password-complete callback.
     */
    public PayAuthApi authClient;
    /**
     * Taken from the "isOpen" intent extra, false when absent; it sets the business type sent with
     * the password.
     */
    public boolean isOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.half_pannel_authentication_layout);
        authClient = new PayAuthApi();
        isOpen = getIntent().getBooleanExtra("isOpen", false);

        RelativeLayout layout = findViewById(R.id.half_pannel_title);
        layout.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = layout.findViewById(R.id.common_title_name);
        title.setText("身份验证");

        passwordLayout = findViewById(R.id.password_layout);
        passwordLayout.setListener(new PasswordLayout.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                AppUtils.showLoading(SmallAmountAuthenticationActivity.this, getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.data_downloading), false, null);
                // isOpen true gives bizType 1, false gives 0.
                int bizType = isOpen ? 1 : 0;
                authClient.authenticate(bizType, 20000, password, new AuthResultListener(SmallAmountAuthenticationActivity.this));
            }
        });
        numberKeyBoard = findViewById(R.id.num_key_board);
        numberKeyBoard.setKeyboardClickListener(new KeyboardAdapter.KeyClickListener() {
            @Override
            public void onKeyClick(NumberKeyBoard.KeyEntity keyCode) {
                // Every key goes straight to passwordLayout with no focus check: -7 is ignored, -3
                // hides the keyboard, -5 removes the last digit, and any other key appends its
                // label.
                switch (keyCode.code) {
                    case -7:
                        break;
                    case -3: // 隐藏键盘
                        numberKeyBoard.hide(null);
                        break;
                    case -5: // 删除
                        passwordLayout.deleteLastDigit();
                        break;
                    default:
                        passwordLayout.appendDigit(keyCode.label);
                        break;
                }
            }
        });
    }


}
