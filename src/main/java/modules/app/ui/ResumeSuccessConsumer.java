package modules.app.ui;

import android.view.View;

import com.zaltelin.ui.InvoiceListActivity;

import core.sdk.api.model.ArrearageSummary;
import io.reactivex.functions.Consumer;
import modules.price.core.util.PriceUtils;
import retrofit2.Response;

/**
 * The arrears check of the invoice list (on every resume): unpaid parking is shown as a notice
 * above the list, which goes away once nothing is owed.
 */
public class ResumeSuccessConsumer implements Consumer<Response<ArrearageSummary>> {

    public final InvoiceListActivity activity;

    public ResumeSuccessConsumer(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ArrearageSummary> response) throws Exception {
        ArrearageSummary summary = response.isSuccessful() ? response.body() : null;
        if (summary != null && summary.hasArrearage()) {
            activity.binding.arrearageTipText.setText("您有" + summary.getCount() + "笔停车欠费（共¥"
                    + PriceUtils.formatPrice(summary.getAmount() / 100.0) + "）未补缴，请及时补缴");
            activity.binding.arrearageTipText.setVisibility(View.VISIBLE);
        } else {
            activity.binding.arrearageTipText.setVisibility(View.GONE);
        }
    }
}
