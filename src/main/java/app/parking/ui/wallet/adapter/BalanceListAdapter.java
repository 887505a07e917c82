/*
 * Adapts a list of balance records to two-line platform list rows; the list is held by reference,
 * so it is changed in place and notifyDataSetChanged is needed for the rows to update.
 */
package app.parking.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.core.pay.model.balance.BalanceDetail;
import core.money.format.util.MoneyUtils;
import core.payment.common.support.util.CommonUtils;

import java.util.List;

/** Rows of the balance records: summary and signed amount, then the time. */
public class BalanceListAdapter extends BaseAdapter {
    public final Context context;
    public final List<BalanceDetail> items;

    public BalanceListAdapter(Context context, List<BalanceDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; both text views are rewritten below, so no old content
        // remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Only type "income" gets a plus sign; any other type, null included, is shown with a
        // minus.
        BalanceDetail item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getSummary() + "  "
                + ("income".equals(item.getType()) ? "+" : "-") + MoneyUtils.formatCents(item.getAmount()));
        ((TextView) view.findViewById(android.R.id.text2)).setText(CommonUtils.formatTime((long) (item.getTime() * 1000)));
        return view;
    }
}
