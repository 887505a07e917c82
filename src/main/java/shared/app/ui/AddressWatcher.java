/*
 * Text watcher that keeps activity.addressFilled in step with the field and asks the activity to
 * update its submit button.
 */
package shared.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

/**
 * 发票信息：企业的接收邮箱输入框。有内容（非空白）时记为已填，并重新判断提交按钮是否可用。
 */
public class AddressWatcher implements TextWatcher {

    public final SettingInvoiceInfoActivity activity;

    public AddressWatcher(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty: "  " gives false, while " x " gives true.
        activity.addressFilled = s.toString().trim().length() > 0;
        // Runs after every edit, once the flag is set, so the check sees the new value.
        activity.updateSubmitEnabled();
    }
}
