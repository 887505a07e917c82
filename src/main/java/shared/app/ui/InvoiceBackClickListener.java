/*
 * Sends the title-bar back button to the activity's onBackPressed, so the button and the hardware
 * back key run through the same code path.
 */
package shared.app.ui;

import android.view.View;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

/**
 * 发票信息的返回按钮：同返回键（先收起“更多信息”面板，再离开）。
 */
public class InvoiceBackClickListener implements View.OnClickListener {

    public final SettingInvoiceInfoActivity activity;

    public InvoiceBackClickListener(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
