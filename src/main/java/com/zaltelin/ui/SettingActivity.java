/*
 * Settings screen. onCreate sets the layout and a shared title bar whose back button finishes the
 * activity. The remaining public methods take a View so the layout's rows can call them on click.
 * The about row opens another activity, online service shows a one-button dialog with the service
 * and phone strings, and logout asks for confirmation before ending the session.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.constant.BroadcastActions;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.payment.common.support.util.CommonUtils;

/**
 * @description 设置页面
 */
public class SettingActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        RelativeLayout title = findViewById(R.id.title);

        // The back button and name text are searched for inside the title container only.
        ImageButton button = title.findViewById(R.id.common_title_back);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView nickNameTextView = title.findViewById(R.id.common_title_name);

        nickNameTextView.setText("设置");

    }


    // 关于我们
    public void onAboutUsClick(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    // 问题反馈
    public void onProblemClick(View view) {
    }


    // 在线客服
    public void onOnlineServiceClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog, getResources().getString(R.string.service), getResources().getString(R.string.service_phone), "", true, new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm(final ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });

        // The flag is set after construction and before show(), so it is in place when the dialog
        // is displayed.
        dialog.singleButton = true;

        dialog.show();

    }


    public void onLogoutClick(View view) {
        final AgreementOverTimeDialog dialog = new AgreementOverTimeDialog(SettingActivity.this, R.style.Dialog, "确定退出帐号吗？", "确定", "取消", new AgreementOverTimeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                // On confirm, the steps run in this order: the account manager logs out, stored
                // login data is cleared, a local ACTION_LOGOUT broadcast goes to receivers in this
                // app's process, a toast confirms, and the screen closes.
                AccountManager.getInstance().logout();

                CommonUtils.clearLoginData();

                Intent intent = new Intent(BroadcastActions.ACTION_LOGOUT);

                LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(intent);

                CommonUtils.showToast(SettingActivity.this, "退出成功");

                finish();
            }
        });

        dialog.show();

    }
}
