/*
 * Adapts a list of InvoiceApply records for a ListView. Each row is filled by the shared
 * InvoiceRows.fill, so the invoice lists draw the same row. The list is held as given, so changes
 * to it show only after the owner calls notifyDataSetChanged.
 */
package modules.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import java.util.ArrayList;

import core.payment.common.support.util.CommonUtils;
import d.j.m.InvoiceDetailConsumer;
import modules.price.core.util.PriceUtils;
import modules.shared.api.model.InvoiceApply;

/**
 * Rows of the invoice history: one application each, with its title, total, time and state.
 */
public class InvoiceHistoryAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<InvoiceApply> items;

    public InvoiceHistoryAdapter(Context context, ArrayList<InvoiceApply> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InvoiceApply getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceApply apply = getItem(position);
        // createTime is multiplied by 1000 and then cut to a long, so 2.5 becomes 2500.
        return InvoiceRows.fill(context, convertView, parent, apply.title, apply.amount,
                CommonUtils.formatTime((long) (apply.createTime * 1000.0)), apply.status);
    }

    /** The one row layout of the invoice lists. */
    public static class InvoiceRows {

        public static View fill(Context context, View row, ViewGroup parent, String title, double amount, String info, int status) {
            // A recycled row is reused as it is. Every field is set below, so nothing from its
            // earlier item stays on show.
            if (row == null) {
                row = LayoutInflater.from(context).inflate(R.layout.invoice_hostory_item_layout, parent, false);
            }
            ((TextView) row.findViewById(R.id.invoice_item_title)).setText(title);
            ((TextView) row.findViewById(R.id.invoice_item_amount)).setText("¥" + PriceUtils.formatPrice(amount));
            ((TextView) row.findViewById(R.id.invoice_item_info)).setText(info);
            TextView statusText = row.findViewById(R.id.invoice_item_status);
            statusText.setText(InvoiceDetailConsumer.statusText(status));
            // Status 2 and status 1 each get their own colour, and every other status shares a
            // third.
            statusText.setTextColor(status == 2 ? 0xFFE53935 : status == 1 ? 0xFF43A047 : 0xFFFB8C00);
            return row;
        }
    }
}
