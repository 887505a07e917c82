/*
 * Collects an ID number through the on-screen IdentityKeyBoard instead of the system keyboard,
 * validates it and sends it for identity verification as the first step of finding the pay
 * password. The keyboard listener edits whichever ClearEditText has focus. The next button reads
 * that field, checks it with PhoneMasker.isValidIdNumber and posts it as "identity_id", leaving
 * the reply to VerifyIdentityCallback.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.preferences.IdentityKeyBoard;
import com.rallenex.widgets.ClearEditText;

import lib.app.text.PhoneMasker;
import common.app.ui.wallet.VerifyIdentityCallback;
import common.app.ui.wallet.keyboard.BaseKeyBoard;
import core.app.util.AppUtils;
import common.net.api.service.payauth.IdentityVerifyService;
import common.net.api.sign.SignUtils;
import core.payment.common.support.util.CommonUtils;

import java.util.HashMap;

public class WalletSettingFindPwdByIDActivity extends BaseActivity {

    public ClearEditText idInput;
    public IdentityKeyBoard keyBoard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_pay_password_layout);
        // Keeps the system keyboard hidden; together with setShowSoftInputOnFocus(false) below,
        // only the custom keyboard enters text.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title_ly);
        title.findViewById(R.id.common_title_line).setVisibility(View.INVISIBLE);
        ((TextView) title.findViewById(R.id.common_title_name)).setText("找回支付密码");
        title.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that spaces around the number do not fail validation.
                String idNumber = idInput.getText().toString().trim();

                // Empty or invalid input only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(idNumber) || !PhoneMasker.isValidIdNumber(idNumber)) {
                    CommonUtils.showToast(WalletSettingFindPwdByIDActivity.this, "身份证号不正确");
                } else {
                    AppUtils.showProgressDialog(WalletSettingFindPwdByIDActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

                    VerifyIdentityCallback cb = new VerifyIdentityCallback(WalletSettingFindPwdByIDActivity.this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("identity_id", idNumber);
                    CommonUtils.getClient().create(IdentityVerifyService.class).verifyIdentity(SignUtils.buildParams(params)).enqueue(cb);
                }
            }
        });
        idInput = (ClearEditText) findViewById(R.id.input_id);
        keyBoard = (IdentityKeyBoard) findViewById(R.id.identity_key_board);
        // keyboardListener is a field initializer, so it is already assigned when onCreate runs,
        // and this call does not register null.
        keyBoard.setKeyboardClickListener(keyboardListener);
        keyBoard.show(null);
        idInput.setShowSoftInputOnFocus(false);
        // Focus is needed because the listener edits only the view returned by getCurrentFocus;
        // with nothing focused, key presses are ignored.
        idInput.requestFocus();
    }



    public BaseKeyBoard.OnKeyClickListener keyboardListener = new BaseKeyBoard.OnKeyClickListener() {

        @Override
        public void onKeyClick(IdentityKeyBoard.KeyEntity entity) {
            View currentFocus = getWindow().getCurrentFocus();
            if (currentFocus == null) {
                return;
            }
            // Compares the exact class, so a subclass of ClearEditText would not receive keys.
            if (currentFocus.getClass() == ClearEditText.class) {
                ClearEditText et = (ClearEditText) currentFocus;
                Editable editable = et.getText();
                int start = et.getSelectionStart();
                // Codes -7 and -3 are ignored, and any other code inserts the key label at the
                // cursor.
                switch (entity.code) {
                case -7:
                    break;
                case -5://删除
                    // At the start of the text there is nothing to delete. Otherwise the character
                    // before the cursor is removed: "1234" with the cursor at 2 becomes "134".
                    if (editable == null || start <= 0) {
                        break;
                    }
                    editable.delete(start -1, start);
                    break;
                case -3:
                    break;
                default:
                    editable.insert(start, entity.label);
                    break;
                }
            }
        }
    };
}
