/*
 * Handles the confirm button of the e-mail dialog that ViewInvoiceDetailActivity opens. It closes
 * the dialog, shows a blocking progress dialog and asks InvoiceService to resend the invoice named
 * by the activity's "invoiceID" intent extra to the typed address. The request runs on the io
 * scheduler, and its result or error is delivered on the main thread to consumers that receive the
 * activity.
 */
package com.zaltelin.ui;

import com.zaltelin.R;

import core.app.ui.InvoiceResendConsumer;
import core.app.ui.dialog.InputDialog;
import core.app.util.AppUtils;
import core.common.account.remote.api.InvoiceService;

import d.j.m.InvoiceDetailErrorConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResendListener implements InputDialog.OnButtonClickListener {

    public final ViewInvoiceDetailActivity activity;

    public ResendListener(ViewInvoiceDetailActivity activity) {
        this.activity = activity;
    }

    /** "发送": sends the invoice of the screen again, to the e-mail address typed in. */
    @Override
    public void onConfirm(InputDialog dialog, String email) {
        dialog.dismiss();
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait), activity.getString(R.string.data_downloading), false, null);
        // The invoice ID is read from the launching intent at click time rather than kept in a
        // field, so it is the same extra the detail screen used for its own request.
        AppUtils.getApiClient().create(InvoiceService.class).resendInvoice(activity.getIntent().getStringExtra("invoiceID"), email)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InvoiceResendConsumer(activity), new InvoiceDetailErrorConsumer(activity));
    }
}
