/*
 * Shows an invoice link on every arrears row when the payment has an invoice id. Clicking the link
 * opens ViewInvoiceDetailActivity with that id as the "invoiceID" extra. The id is checked in
 * bindExtra at bind time, so setting invoiceId after the rows are drawn takes effect only when
 * they rebind, for example after notifyDataSetChanged.
 */
package modules.parking.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.ViewInvoiceDetailActivity;

import modules.sdk.data.model.OfflineFeeItem;

import java.util.List;

/**
 * The arrears orders of an offline merged payment. When the payment has an invoice, each row
 * links to it.
 */
public class OfflineFeeAdapter extends ArrearageFeeAdapter {

    /** The invoice of the payment, or null when none was issued. */
    public String invoiceId;

    public OfflineFeeAdapter(Context context, List<OfflineFeeItem> items) {
        super(context, items);
    }

    @Override
    protected void bindExtra(View view, OfflineFeeItem item) {
        View link = view.findViewById(R.id.item_invoice_link);
        // Null and empty both hide the link, so a recycled row that showed the link before is
        // reset.
        if (TextUtils.isEmpty(invoiceId)) {
            link.setVisibility(View.GONE);
            return;
        }
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads invoiceId when the link is clicked, not when the row is bound, and starts
                // the activity from the adapter's context. Every row carries the same id.
                Intent intent = new Intent(context, ViewInvoiceDetailActivity.class);
                intent.putExtra("invoiceID", invoiceId);
                context.startActivity(intent);
            }
        });
    }
}
