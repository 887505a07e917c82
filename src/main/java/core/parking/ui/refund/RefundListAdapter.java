/*
 * Shows the refunds of a parking fee order by passing the context and the refund list unchanged to
 * RefundAdapter, which does all the work.
 */
package core.parking.ui.refund;

import android.content.Context;

import app.parking.ui.adapter.RefundAdapter;

import java.util.List;

/**
 * The refunds of a parking fee order.
 */
public class RefundListAdapter extends RefundAdapter {

    public RefundListAdapter(Context context, List<?> refunds) {
        super(context, refunds);
    }
}
