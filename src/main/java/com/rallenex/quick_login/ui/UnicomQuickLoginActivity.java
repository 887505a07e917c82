/*
 * Shows the phone number supplied by the carrier, with a privacy checkbox and a login button, and
 * passes each user action to the LoginManager singleton. onCreate stores this activity on
 * LoginManager before building the views, reads the "mobile" Intent extra and pre-checks the
 * checkbox. onLoginClick ignores repeat taps and an unchecked agreement, then disables the button,
 * shows the loading bar and calls login(). Back calls cancel() and the other-login action calls
 * otherLogin().
 */
package com.rallenex.quick_login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltelin.R;

import core.payment.common.support.util.CommonUtils;
import shared.modules.quicklogin.ui.CloseClickListener;
import shared.modules.quicklogin.ui.login.LoginManager;

import java.util.Objects;

/**
 * 联通授权界面
 */
public class UnicomQuickLoginActivity extends Activity {

	public ImageView closeView;
	public TextView mobileView;
	public CheckBox privacyCheckBox;
	public View loginButton;

	// 授权页登录中
	public boolean loginInProgress = false;

	// 运营商授权手机号
	public String mobile;
	public ProgressBar loadingBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Puts this instance in the singleton's activity field before any view is created.
		LoginManager.instance().activity = this;

		CommonUtils.setStatusBarColor(this, Color.WHITE, true);// 状态栏白色

		setContentView(R.layout.activity_unicom_quick_login);

		try {
			Intent intent = getIntent();
			mobile = intent.getStringExtra("mobile");
		} catch (Exception e) {
			e.printStackTrace();
		}

		closeView = (ImageView) findViewById(R.id.close_btn);
		closeView.setOnClickListener(new CloseClickListener(UnicomQuickLoginActivity.this));

		mobileView = (TextView) findViewById(R.id.mobile_tv);

		loginButton = findViewById(R.id.login_btn);

		TextView loginText = (TextView) findViewById(R.id.unicom_login_text);
		loadingBar = (ProgressBar) findViewById(R.id.unicom_login_loading_pb);

		privacyCheckBox = (CheckBox) findViewById(R.id.auth_privacy_cb);

		mobileView.setText(mobile);

		// 默认勾选隐私协议
		privacyCheckBox.setChecked(true);

	}

    @Override
    public void onBackPressed() {
		// super.onBackPressed() is not called: the back key gives the login up through LoginManager.
		LoginManager.instance().cancel();
    }

	public void onLoginClick(View v) {

		// The flag is set below and nothing in this class clears it, so one screen instance sends
		// at most one login request unless the public field is reset elsewhere.
		if (loginInProgress) {
			return;
		}

		// If the checkbox is null, the agreement check is skipped and login goes ahead.
		if (privacyCheckBox != null && !privacyCheckBox.isChecked()) {

			String label = getResources().getString(R.string.quick_login_auth_agreen_tip);

			Toast toast = Toast.makeText(getApplicationContext(), label, Toast.LENGTH_SHORT);
			// The text is set again after makeText, so the toast shows the label even if the toast
			// is reused.
			toast.setText(label);
			toast.show();
			return;
		}

		loginInProgress = true;
		if (loginButton != null) {
			loginButton.setClickable(false);
		}

		if (loadingBar != null) {
			loadingBar.setVisibility(View.VISIBLE);
		}

		LoginManager.instance().login();
	}

	public void onOtherLoginClick(View v) {
		LoginManager.instance().otherLogin();
	}
}
