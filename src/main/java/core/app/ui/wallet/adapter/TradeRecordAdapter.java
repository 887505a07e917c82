/*
 * Builds the bill list's rows in code, without layout files, from a list of TradeRecordItem. Each
 * item's type chooses a header TextView or a bill-row LinearLayout, and recycled views of the
 * matching kind are reused.
 */
package core.app.ui.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.app.ui.wallet.model.TradeRecordItem;

import java.util.List;

/**
 * Rows of the bill list: grey date-group headers (type 1) and bills (type 2) with time, channel
 * and signed amount (income in red).
 */
public class TradeRecordAdapter extends BaseAdapter {

    public Context context;
    /**
     * The list passed in is held as is, not copied, so its owner decides the rows; a null list
     * makes getCount throw.
     */
    public List<TradeRecordItem> items;

    public TradeRecordAdapter(Context context, List<TradeRecordItem> items) {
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
        // Positions double as ids, so an id names a row only until the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to view type 0 and every other type to 1, staying within the two types
        // declared above. A type other than 1 or 2 is therefore drawn as a bill.
        return items.get(position).type == 1 ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only type 2 rows respond to taps; headers, and any type other than 2, are not clickable.
        return items.get(position).type == 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeRecordItem item = items.get(position);
        if (item.type == 1) {
            // A recycled view is reused only if it is a TextView. A bill row is a LinearLayout and
            // never passes, so headers and rows don't get mixed.
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36)));
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(dp(15), 0, dp(15), 0);
            header.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
            header.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            header.setText(item.title);
            return header;
        }
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            // Built only when no row can be reused. Child 0 is the vertical text column (channel,
            // then time) and child 1 is the amount, the order the binding below reads by index.
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), 0, dp(15), 0);
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(64)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView channel = new TextView(context);
            channel.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            channel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            TextView time = new TextView(context);
            time.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            texts.addView(channel);
            texts.addView(time);
            // Zero width with weight 1 lets the text column take whatever space the amount leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView amount = new TextView(context);
            amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            row.addView(amount);
        }
        LinearLayout texts = (LinearLayout) row.getChildAt(0);
        ((TextView) texts.getChildAt(0)).setText(item.payChannelName == null ? "钱包" : item.payChannelName);
        ((TextView) texts.getChildAt(1)).setText(item.title);
        TextView amount = (TextView) row.getChildAt(1);
        amount.setText(item.amount);
        // "+" amounts such as "+12.50" are red; others, such as "-3.00" or null, are dark grey.
        amount.setTextColor(item.amount != null && item.amount.startsWith("+")
                ? Color.rgb(0xE8, 0x3A, 0x3A) : Color.rgb(0x33, 0x33, 0x33));
        return row;
    }

    private int dp(float value) {
        // Converts dp to pixels for the current screen and drops the fraction: at density 1.5,
        // dp(15) is 22.5 and becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
