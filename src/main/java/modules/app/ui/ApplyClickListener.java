/*
 * On a click of the "开票说明" entry, shows the invoice rules in a one-button dialog over the activity
 * passed in.
 */
package modules.app.ui;

import android.view.View;

import com.zaltelin.ui.InvoiceListActivity;

import core.app.util.AppUtils;
import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * "开票说明" of the invoice list: tells which orders can be invoiced and how the invoice comes.
 */
public class ApplyClickListener implements View.OnClickListener {

    public final InvoiceListActivity activity;

    public ApplyClickListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The rules text is fixed here. The "我知道了" button only closes the dialog and leaves the
        // list as it was.
        AppUtils.showSingleButtonDialog(activity, "开票说明",
                "1. 可对已支付、未退款的订单申请电子发票；\n"
                        + "2. 同类订单可合并开具一张发票；\n"
                        + "3. 发票开具后将发送到您填写的邮箱，也可在开票历史中查看。",
                "我知道了", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
