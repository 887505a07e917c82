/*
 * Takes the first entry of a new payment password and is opened by
 * WalletSettingFindPwdByMsgActivity after SMS verification. The typed password is checked with
 * PhoneMasker.isValidPassword; if it passes, it is sent together with the "code" and
 * "is_find_password" extras to WalletSettingIdentityNewPwdActivity for re-entry, and if not, the
 * digits are cleared and a toast is shown. The title back arrow and the hardware back key both
 * open a dialog whose yes finishes this screen and both find-password verification screens. Digits
 * are cleared on each resume, so coming back from the confirm screen starts empty.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import lib.app.text.PhoneMasker;
import core.app.ui.adapter.KeyboardAdapter;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.sdk.common.base.util.CommonUtils;

/**
 * 设置支付密码
 */
public class WalletSettingSetNewPwdActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public PasswordLayout passwordLayout;
    public NumberKeyBoard keyBoard;
    public TextView tip;
    public boolean isFindPassword;
    /**
     * Temp code from SMS verification, only passed on to the confirm screen.
     */
    public String code;
    /**
     * Yes finishes this screen together with the SMS and ID verification screens, so the whole
     * recovery flow is abandoned in one step.
     */
    public final void showCancelDialog() {
        AgreementOverTimeDialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, "是否取消找回密码？", "是", "否", new AgreementOverTimeDialog.OnYesListener() {
            @Override
            public void onYes() {
                finishActivitiesOfClasses(WalletSettingSetNewPwdActivity.class,WalletSettingFindPwdByMsgActivity.class,WalletSettingFindPwdByIDActivity.class);
            }
        });
        dialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_new_password_layout);
        code = getIntent().getStringExtra("code");
        RelativeLayout titleLayout = findViewById(R.id.title);
        View titleLine = titleLayout.findViewById(R.id.common_title_line);
        TextView titleText = titleLayout.findViewById(R.id.common_title_name);
        View rootLayout = findViewById(R.id.root_layout);
        View stepLayout = findViewById(R.id.find_pw_step_layout);
        isFindPassword = getIntent().getBooleanExtra("is_find_password", false);
        // The same flag later goes to the confirm screen so both screens keep the same look.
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
        TextView errorTip = findViewById(R.id.error_tip);
        passwordLayout = findViewById(R.id.password_layout);
        tip.setText(getResources().getString(R.string.set_new_password));
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        passwordLayout.setListener(new PasswordLayout.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String string) {
                // Only a password that passes the format check moves on; its first entry travels
                // in the "password" extra.
                if (PhoneMasker.isValidPassword(string)) {
                    Intent intent = new Intent(WalletSettingSetNewPwdActivity.this, WalletSettingIdentityNewPwdActivity.class);
                    intent.putExtra("password", string);
                    intent.putExtra("code", code);
                    intent.putExtra("is_find_password", isFindPassword);
                    startActivity(intent);
                } else {
                    // Digits are cleared before the toast so the next attempt starts from an empty
                    // field.
                    passwordLayout.clearDigits();
                    CommonUtils.showToast(WalletSettingSetNewPwdActivity.this, "密码格式不正确");
                }
            }
        });

        this.keyBoard = findViewById(R.id.num_key_board);
        this.keyBoard.setKeyboardClickListener(new KeyboardAdapter.KeyClickListener() {
            public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
                switch (entity.code) {
                    // 隐藏键盘
                    case -3:
                        // Hiding the keyboard leaves the typed digits in place.
                        keyBoard.hide(null);
                        return;
                    // 删除
                    case -5:
                        passwordLayout.deleteLastDigit();
                        return;
                    // 不处理
                    case -7:
                        return;
                    default:
                        passwordLayout.appendDigit(entity.label);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never finishes the
        // activity and the user must confirm in the dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the password whenever the screen returns, for example after backing out of the
        // confirm screen.
        passwordLayout.clearDigits();
    }

}
