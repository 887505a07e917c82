/*
 * Adapts a list of InvoiceItem for a ListView. Each row is built by
 * InvoiceHistoryAdapter.InvoiceRows.fill from title, amount, invoice number label and status.
 */
package app.parking.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.platform.api.model.InvoiceItem;
import modules.app.ui.adapter.InvoiceHistoryAdapter;

/**
 * Rows of one application's invoices: title, amount, invoice number and state.
 */
public class InvoiceAdapter extends BaseAdapter {

    public final Context context;
    /**
     * May be null; getCount then reports an empty list.
     */
    public ArrayList<InvoiceItem> items;

    public InvoiceAdapter(Context context, ArrayList<InvoiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public InvoiceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceItem item = getItem(position);
        // fill receives convertView for reuse. A null invoiceNo gives an empty label, and
        // otherwise the label is "发票号码 " followed by the number.
        return InvoiceHistoryAdapter.InvoiceRows.fill(context, convertView, parent, item.title, item.amount,
                item.invoiceNo == null ? "" : "发票号码 " + item.invoiceNo, item.status);
    }
}
