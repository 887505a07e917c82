/*
 * List adapter for a parking fee's charges. Each FeeItem takes one item_detail_row row, and one
 * extra row after them shows totalFee, so the row count is always one more than the number of
 * items. Amounts in both kinds of row go through FormatUtils.formatMoney with a ¥ prefix.
 */
package core.parking.ui.fee.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import core.common.api.model.FeeItem;
import core.format.number.util.FormatUtils;

import java.util.ArrayList;

/**
 * The charges of a parking fee, one row each, closed by a row with the total.
 */
public class FeeItemAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<FeeItem> feeItems;
    public final float totalFee;

    public FeeItemAdapter(Context context, ArrayList<FeeItem> feeItems, float totalFee) {
        this.context = context;
        this.feeItems = feeItems;
        this.totalFee = totalFee;
    }

    @Override
    public int getCount() {
        // Example: three items give four rows, with positions 0 to 2 for the items and position 3
        // for the total. An empty list still gives the total row on its own.
        return feeItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The total row has no FeeItem behind it, so this returns null for it.
        return position < feeItems.size() ? feeItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with attachToRoot false because the list attaches the row itself; recycled
            // rows are reused and rebound.
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_row, parent, false);
        }
        TextView label = view.findViewById(R.id.row_label);
        TextView value = view.findViewById(R.id.row_value);
        if (position < feeItems.size()) {
            FeeItem item = feeItems.get(position);
            // A null name is shown as empty text.
            label.setText(item.name == null ? "" : item.name);
            value.setText("¥" + FormatUtils.formatMoney(item.amount));
        } else {
            // A recycled row may have held an item before, so both texts are always overwritten.
            label.setText("合计");
            value.setText("¥" + FormatUtils.formatMoney(totalFee));
        }
        return view;
    }
}
