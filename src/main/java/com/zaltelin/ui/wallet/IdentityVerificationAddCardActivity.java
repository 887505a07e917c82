/*
 * Password entry screen for identity verification before adding a card. onCreate sets the title
 * and passes the back button, the password layout and the number keyboard to listener objects,
 * each built with this activity. The public passwordLayout and passwordKeyBoard fields let those
 * listener classes reach the input widgets, and keyboard handling and password checking happen in
 * them.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import lib.app.ui.wallet.AddCardBackListener;
import lib.app.ui.wallet.AddCardKeyboardListener;
import lib.app.ui.wallet.AddCardPasswordListener;

public class IdentityVerificationAddCardActivity extends BaseActivity {

    //用户输入（支付密码）
    public PasswordLayout passwordLayout;
    public NumberKeyBoard passwordKeyBoard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verification_add_card);
        RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.identity_verification_title);
        TextView titleTv = (TextView) titleRl.findViewById(R.id.common_title_name);
        titleTv.setText("身份验证");
        // Back clicks go to AddCardBackListener, and this activity installs no back handling of
        // its own.
        titleRl.findViewById(R.id.common_title_back).setOnClickListener(new AddCardBackListener(this));
        passwordLayout = (PasswordLayout) findViewById(R.id.password_layout);
        // Listener wiring follows inflation, because both widgets come from the layout set just
        // above.
        passwordLayout.setListener(new AddCardPasswordListener(this));
        passwordKeyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        passwordKeyBoard.setKeyboardClickListener(new AddCardKeyboardListener(this));
    }
}
