/*
 * Confirms that a bank card should be unbound by asking for a numeric password on a custom
 * keyboard. The card ID is read from the intent when the screen is created. When PasswordLayout
 * reports the password as complete, a signed unbind request is sent through CardService and
 * handled by UnbindCardCallback.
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

import shared.app.ui.keyboard.KeyboardEvents;
import shared.app.ui.wallet.UnbindCardCallback;
import shared.app.util.DialogUtils;
import shared.pay.net.api.card.CardService;
import shared.pay.net.sign.SignUtils;

import core.support.view.helper.MapBuilder;

import java.util.HashMap;

public class UnbindBankCardActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView errorTip;
    public PasswordLayout passwordLayout;
    public NumberKeyBoard keyBoard;
    public String bankCardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbind_bank_card_layout);
        // Read once here and captured by the password listener for every later unbind attempt.
        bankCardId = getIntent().getStringExtra("bankCardID");
        RelativeLayout bar = findViewById(R.id.unbind_card_title);
        bar.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) bar.findViewById(R.id.common_title_name)).setText("身份验证");
        errorTip = findViewById(R.id.error_tip);
        passwordLayout = findViewById(R.id.password_layout);
        // Each completed password sends its own request, and a progress dialog is shown while it
        // runs.
        passwordLayout.setListener(new PasswordLayout.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                DialogUtils.showProgressDialog(UnbindBankCardActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.unbinding_card), false, null);
                UnbindCardCallback callback = new UnbindCardCallback(UnbindBankCardActivity.this);
                HashMap<String, String> map = new HashMap<>();
                // The map and password go to MapBuilder.putAndCreateService along with the
                // "password" key; the CardService it returns sends the signed map.
                map.put("bank_card_id", bankCardId);
                ((CardService) MapBuilder.putAndCreateService(password, 0, map, "password", CardService.class)).unbindCard(SignUtils.sign(map)).enqueue(callback);
            }
        });
        keyBoard = findViewById(R.id.num_key_board);
        // Key presses go straight to the PasswordLayout, with no check of which view has focus,
        // unlike the SMS screen's keyboard.
        keyBoard.setKeyboardClickListener(new KeyboardEvents.OnKeyClickListener() {
            @Override
            public void onKeyClick(NumberKeyBoard.KeyEntity keyAction) {
                switch (keyAction.code) {
                    //空白键
                    case -7:
                        break;
                    //键盘收起事件捕获
                    case -3:
                        keyBoard.hide(null);
                        break;
                    //删除键
                    case -5:
                        // Deleting is delegated to PasswordLayout, which decides what happens when
                        // no digits remain.
                        passwordLayout.deleteLastDigit();
                        break;
                    default:
                        // Any code other than the handled ones is appended as a digit label.
                        passwordLayout.appendDigit(keyAction.label);
                        break;
                }
            }
        });
    }
}
