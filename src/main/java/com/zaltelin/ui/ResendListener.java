package com.zaltelin.ui;

import core.app.ui.dialog.InputDialog;

/**
 * Holds the invoice activity whose resend dialog it serves.
 */
public class ResendListener implements InputDialog.OnButtonClickListener {

    public final ViewInvoiceDetailActivity activity;

    public ResendListener(ViewInvoiceDetailActivity activity) {
        this.activity = activity;
    }
}
