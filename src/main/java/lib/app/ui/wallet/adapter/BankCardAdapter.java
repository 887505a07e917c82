/*
 * Supplies the bank card list with rows built in code: each row is a blue vertical LinearLayout
 * holding a bank line and a masked number line. A row is reused when the list passes back a
 * LinearLayout, and both TextViews are found by child position, so bank must stay first and number
 * second. Each call rebinds the texts from the card at that position.
 */
package lib.app.ui.wallet.adapter;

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

import core.app.bank.BankNameFormatter;
import lib.sdk.net.model.BankCard;

import java.util.List;

/**
 * Rows of the bank card list: bank, card type, the card's last digits and "绑定中" while the
 * binding is in progress.
 */
public class BankCardAdapter extends BaseAdapter {

    public Context context;
    public List<BankCard> data;

    public BankCardAdapter(Context context, List<BankCard> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for a row from it.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView bankText;
        TextView numberText;
        // Recycled rows skip construction and rely on the children that are added below.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            bankText = (TextView) row.getChildAt(0);
            numberText = (TextView) row.getChildAt(1);
        } else {
            int padding = dp(16);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(Color.rgb(0x3F, 0x6F, 0xC8));
            // AbsListView.LayoutParams are used because the row's parent is the list; the height
            // is a fixed 110dp.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(110)));
            bankText = new TextView(context);
            bankText.setTextColor(Color.WHITE);
            bankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            numberText = new TextView(context);
            numberText.setTextColor(Color.WHITE);
            numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            numberText.setGravity(Gravity.END);
            numberText.setPadding(0, dp(20), 0, 0);
            row.addView(bankText);
            row.addView(numberText);
        }
        BankCard card = data.get(position);
        // Card type 2 is shown as a credit card; every other value is shown as a debit card.
        String type = card.getCardType() == 2 ? "信用卡" : "储蓄卡";
        // The binding state adds a suffix after two spaces, so the line reads bank, type, then
        // 绑定中.
        String state = card.getStatus() == BankCard.STATUS_BINDING ? "  绑定中" : "";
        bankText.setText(BankNameFormatter.getBankName(card.getBankCode()) + "  " + type + state);
        // Only the tail is real. Tail 1234 shows as **** **** **** 1234, and a null tail leaves
        // just the mask.
        numberText.setText("**** **** **** " + (card.getCardTail() == null ? "" : card.getCardTail()));
        return row;
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast truncates it; for example, 16dp at density
        // 1.33 is 21.28 and becomes 21.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
