/*
 * Shows the payments made towards an arrears order as label-value rows, each with a pay type name
 * and amount, and adds one extra row with the order total. The list and the total are set once in
 * the constructor and cannot be replaced afterwards. The list is held, not copied.
 */
package modules.parking.ui.pay.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import core.format.number.util.FormatUtils;
import modules.format.text.number.PriceFormatter;
import modules.sdk.data.model.TradeInfo;

import java.util.ArrayList;

/**
 * The payments made towards an arrears order, one row each (pay type and amount), closed by a
 * row with the order total.
 */
public class TradeInfoAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<TradeInfo> tradeInfos;
    public final double totalAmount;

    public TradeInfoAdapter(Context context, ArrayList<TradeInfo> tradeInfos, double totalAmount) {
        this.context = context;
        this.tradeInfos = tradeInfos;
        this.totalAmount = totalAmount;
    }

    @Override
    public int getCount() {
        // One more than the number of payments, for the total row, so an empty list still shows
        // the total on its own. The list must not be null.
        return tradeInfos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The total row has no item of its own, so it returns null.
        return position < tradeInfos.size() ? tradeInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // All rows share one layout, so a recycled row fits either kind, and both texts are always
        // set.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_row, parent, false);
        }
        TextView label = view.findViewById(R.id.row_label);
        TextView value = view.findViewById(R.id.row_value);
        if (position < tradeInfos.size()) {
            TradeInfo trade = tradeInfos.get(position);
            label.setText(FormatUtils.getPayTypeName(trade.payType));
            value.setText("¥" + PriceFormatter.formatAmount(trade.amount));
        } else {
            // The total comes from the constructor, not from adding up the payments, so it can
            // differ from their sum.
            label.setText("合计");
            value.setText("¥" + PriceFormatter.formatAmount(totalAmount));
        }
        return view;
    }
}
