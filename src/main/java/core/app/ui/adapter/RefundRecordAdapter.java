/*
 * Passes the context and refund list straight to RefundAdapter and adds no behaviour of its own.
 */
package core.app.ui.adapter;

import android.content.Context;

import app.parking.ui.adapter.RefundAdapter;

import java.util.List;

/**
 * The refunds of a month-card order.
 */
public class RefundRecordAdapter extends RefundAdapter {

    public RefundRecordAdapter(Context context, List<?> refunds) {
        super(context, refunds);
    }
}
