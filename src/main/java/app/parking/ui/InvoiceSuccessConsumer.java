/*
 * Handles the invoice application response for InvoiceDetailActivity. The progress dialog is
 * closed on every path. A failed or empty response becomes a toast. A good body fills the status
 * line, the retry button and the invoice list.
 */
package app.parking.ui;

import android.view.View;

import com.zaltelin.ui.InvoiceDetailActivity;

import java.util.ArrayList;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import d.j.m.InvoiceDetailConsumer;
import io.reactivex.functions.Consumer;
import modules.price.core.util.PriceUtils;
import modules.shared.api.model.InvoiceApply;
import retrofit2.Response;

/**
 * 一次开票申请的详情：显示申请状态和合计，列出开出的发票；开票失败时可重新申请。
 */
public class InvoiceSuccessConsumer implements Consumer<Response<InvoiceApply>> {

    public final InvoiceDetailActivity activity;

    public InvoiceSuccessConsumer(InvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<InvoiceApply> response) throws Exception {
        // Dismissed before any check, so neither the error nor the success path leaves the dialog
        // open.
        AppUtils.dismissProgressDialog();
        // A non-successful response and a successful one with no body both take the error path.
        InvoiceApply apply = response.isSuccessful() ? response.body() : null;
        if (apply == null) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        // Status text from InvoiceDetailConsumer.statusText, then two spaces and the total as
        // PriceUtils.formatPrice returns it.
        activity.binding.statusText.setText(InvoiceDetailConsumer.statusText(apply.status) + "  合计 ¥" + PriceUtils.formatPrice(apply.amount));
        // The button shows only for status 2 and is hidden for every other value.
        activity.binding.failedButton.setVisibility(apply.status == 2 ? View.VISIBLE : View.GONE);
        // A null invoice list becomes an empty one, so showInvoices never receives null.
        activity.showInvoices(apply.invoices == null ? new ArrayList<>() : apply.invoices);
    }
}
