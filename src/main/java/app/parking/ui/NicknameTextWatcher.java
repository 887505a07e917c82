/*
 * Enables or disables ModifyUserInfoActivity's submitButton after each edit, depending on whether
 * the nickname input has any non-space text.
 */
package app.parking.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zaltelin.ui.ModifyUserInfoActivity;

/**
 * 昵称输入：有内容时才能提交
 */
public class NicknameTextWatcher implements TextWatcher {

    public final ModifyUserInfoActivity activity;

    public NicknameTextWatcher(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the final text matters, so the two earlier hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim makes all-space input count as empty, so "  " disables submit and " a " enables it.
        activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
