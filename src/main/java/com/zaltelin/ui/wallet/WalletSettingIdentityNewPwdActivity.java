/*
 * Runs the confirmation step of setting a payment password. The user types the password again, and
 * it is compared with the one passed in the "password" extra. On a match it builds a request
 * through MapBuilder.createRequest from the typed password, the "code" extra and the key
 * "new_password", calls resetPassword, and lets ResetPwdCallback handle the reply. On a mismatch
 * it shows a toast and clears the digits for another try. The "is_find_password" extra only
 * switches the title, divider, background and step indicator between the recovery look and the
 * plain new-password look.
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

import core.app.ui.adapter.KeyboardAdapter;
import core.app.ui.wallet.ResetPwdCallback;
import core.sdk.common.base.util.CommonUtils;
import core.sdk.net.api.service.ApiService;
import core.sdk.net.util.RequestUtils;
import core.support.view.helper.MapBuilder;

import java.util.HashMap;

public class WalletSettingIdentityNewPwdActivity extends BaseActivity {
    public TextView tip;
    public TextView errorTip;
    public PasswordLayout passwordLayout;
    public NumberKeyBoard keyBoard;
    public boolean isFindPassword;
    /**
     * First entry of the password, received from the previous screen.
     */
    public String password;
    /**
     * Temp code from SMS verification, sent with the reset request.
     */
    public String code;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_new_password_layout);
        code = getIntent().getStringExtra("code");
        password = getIntent().getStringExtra("password");
        RelativeLayout titleLayout = findViewById(R.id.title);
        View titleLine = titleLayout.findViewById(R.id.common_title_line);
        TextView titleText = titleLayout.findViewById(R.id.common_title_name);
        View rootLayout = findViewById(R.id.root_layout);
        View stepLayout = findViewById(R.id.find_pw_step_layout);
        isFindPassword = getIntent().getBooleanExtra("is_find_password", false);
        // Recovery mode uses a white page, hides the title divider and shows the step indicator;
        // otherwise the page background is used and the step layout is removed from layout.
        if (isFindPassword) {
            titleText.setText("找回支付密码");
            titleLine.setVisibility(View.INVISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.whiteColor));
            stepLayout.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("新支付密码");
            titleLine.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.page_bg_color));
            stepLayout.setVisibility(View.GONE);
        }
        tip = findViewById(R.id.tip);
        errorTip = findViewById(R.id.error_tip);
        passwordLayout = findViewById(R.id.password_layout);
        tip.setText(getResources().getString(R.string.set_new_password_again));
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Fires when PasswordLayout has collected a full password, which is what triggers the
        // comparison.
        passwordLayout.setListener(new PasswordLayout.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String string) {
                // If the "password" extra was missing, password is null and every entry counts as
                // a mismatch.
                if (string.equals(password)) {
                    ResetPwdCallback callback = new ResetPwdCallback(WalletSettingIdentityNewPwdActivity.this);
                    HashMap map = MapBuilder.mapOf("code", code);
                    ((ApiService) MapBuilder.createRequest(string, 0, map, "new_password", ApiService.class)).resetPassword(RequestUtils.toRequestBody(map)).enqueue(callback);
                } else {
                    CommonUtils.showToast(WalletSettingIdentityNewPwdActivity.this, "两次输入密码不一致");
                    // Clears the digits so the user can retype without deleting them one by one.
                    passwordLayout.clearDigits();
                }
            }
        });

        this.keyBoard = findViewById(R.id.num_key_board);
        this.keyBoard.setKeyboardClickListener(new KeyboardAdapter.KeyClickListener() {
            public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
                switch (entity.code) {
                    // 隐藏键盘
                    case -3:
                        keyBoard.hide(null);
                        return;
                    // 删除
                    case -5:
                        // Delete edits PasswordLayout directly, removing its last digit.
                        passwordLayout.deleteLastDigit();
                        return;
                    // 不处理
                    case -7:
                        return;
                    default:
                        // Any other key appends its label as the next password digit.
                        passwordLayout.appendDigit(entity.label);
                }
            }
        });
    }
}
