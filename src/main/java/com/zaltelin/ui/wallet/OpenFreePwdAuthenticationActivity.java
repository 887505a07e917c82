/*
 * Collects a payment password on a half-panel screen with a custom numeric keyboard and then sends
 * a verification request. Key presses from NumberKeyBoard feed PasswordLayout digit by digit. When
 * PasswordLayout reports the password complete, the listener parses the JSON in the params intent
 * extra into a string map, shows a progress dialog and sends that map through
 * PayPasswordApi.verifyPassword. AuthenticationCallback receives this activity and the entered
 * password and handles the reply.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import core.app.util.AppUtils;
import core.app.ui.adapter.KeyboardAdapter;
import core.app.ui.callback.AuthenticationCallback;
import core.payment.common.support.util.CommonUtils;
import shared.sdk.pay.net.api.PayAuthApi;
import core.net.pay.api.auth.PayPasswordApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class OpenFreePwdAuthenticationActivity extends BaseActivity {

    public PasswordLayout passwordLayout;
    public NumberKeyBoard keyBoard;
    public PayAuthApi requester;

    public final static int defaultCode=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.half_pannel_authentication_layout);

        RelativeLayout title = findViewById(R.id.half_pannel_title);
        title.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleName = title.findViewById(R.id.common_title_name);
        titleName.setText("身份验证");

        requester = new PayAuthApi();

        passwordLayout = (PasswordLayout) findViewById(R.id.password_layout);
        passwordLayout.setListener(new PasswordLayout.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String str) {

                // The request body comes entirely from the caller's params extra. The anonymous
                // TypeToken keeps the generic HashMap<String, String> type, so Gson builds a map
                // of string values rather than a raw map.
                String paramJsons = getIntent().getStringExtra("params");
                Gson gson = new Gson();
                Map<String, String> params = gson.fromJson(paramJsons, new TypeToken<HashMap<String, String>>(){}.getType());

                AppUtils.showProgressDialog(OpenFreePwdAuthenticationActivity.this,
                        getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.data_downloading),
                        false, null);

                // The typed password goes to the callback, while the request itself carries only
                // the parsed params.
                AuthenticationCallback authCallBack = new AuthenticationCallback(OpenFreePwdAuthenticationActivity.this, str);
                Objects.requireNonNull(requester);
                CommonUtils.getRetrofit().create(PayPasswordApi.class).verifyPassword(params).enqueue(authCallBack);
            }
        });

        // Input reaches the password only through this keyboard; the listener below routes each
        // key into passwordLayout.
        keyBoard = (NumberKeyBoard) findViewById(R.id.num_key_board);

        keyBoard.setKeyboardClickListener(new KeyboardAdapter.KeyClickListener() {
            @Override
            public void onKeyClick(NumberKeyBoard.KeyEntity keyEntity) {
                // -5 删除, -3 收起键盘, -7 不处理, 其余为输入
                switch (keyEntity.code) {
                    case -5:
                        passwordLayout.deleteLastDigit();
                        break;
                    case -3:
                        keyBoard.hide(null);
                        break;
                    case -7:
                        break;
                    // Any code other than -5, -3 and -7 counts as a digit key, and its label, not
                    // its code, is appended.
                    default:
                        passwordLayout.appendDigit(keyEntity.label);
                        break;
                }
            }
        });
    }
}
