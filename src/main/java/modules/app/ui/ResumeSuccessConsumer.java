/*
 * Handles the arrears response of the invoice list. With arrears, it shows the notice above the
 * list and a dialog that leads to paying them; otherwise it hides the notice. The notice text is
 * built once and reused in the dialog, which adds that invoicing waits for the payment.
 */
package modules.app.ui;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;

import core.app.util.AppUtils;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.sdk.api.model.ArrearageSummary;
import io.reactivex.functions.Consumer;
import modules.price.core.util.PriceUtils;
import retrofit2.Response;

/**
 * The arrears check of the invoice list (on every resume): unpaid parking blocks invoicing. Its
 * notice shows above the list and a prompt that can't be dismissed leads to the fee list, where
 * the arrears are paid; the invoice list closes.
 */
public class ResumeSuccessConsumer implements Consumer<Response<ArrearageSummary>> {

    public final InvoiceListActivity activity;

    public ResumeSuccessConsumer(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ArrearageSummary> response) throws Exception {
        // A failed response or an empty body is treated like having no arrears, so the notice is
        // hidden.
        ArrearageSummary summary = response.isSuccessful() ? response.body() : null;
        if (summary != null && summary.hasArrearage()) {
            String notice = "您有" + summary.getCount() + "笔停车欠费（共¥"
                    + PriceUtils.formatPrice(summary.getAmount() / 100.0) + "）未补缴，请及时补缴";
            activity.binding.arrearageTipText.setText(notice);
            activity.binding.arrearageTipText.setVisibility(View.VISIBLE);
            AppUtils.showInfoDialog(activity, "提示", notice + "，补缴后才能开发票", "去补缴", false, true, false,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            dialog.dismiss();
                            // The fee list is started and the invoice list is finished, so going
                            // back from the fee list does not return to this invoice list.
                            activity.startActivity(new Intent(activity, ParkingFeeOrderListActivity.class));
                            activity.finish();
                        }
                    });
        } else {
            activity.binding.arrearageTipText.setVisibility(View.GONE);
        }
    }
}
