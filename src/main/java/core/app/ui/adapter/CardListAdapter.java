/*
 * ListView adapter over the caller's pay card list. The list reference is stored, not copied, so
 * changes show after notifyDataSetChanged.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import core.biz.apollo.model.PayCard;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the user's pay cards: the car's plate, the city and the balance (yuan). The list is
 * the caller's; it notifies after changing it.
 */
public class CardListAdapter extends BaseAdapter {

    public final Context context;
    public final List<PayCard> cards;

    public CardListAdapter(Context context, List<PayCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public PayCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when cards are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, but each bind looks the three text views up again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.my_pay_card_item, parent, false);
        // The balance is divided by 100 and shown with two decimals, so 1234 shows as "余额 ¥12.34".
        // Locale.CHINA keeps the decimal separator a dot.
        PayCard card = cards.get(position);
        ((TextView) view.findViewById(R.id.pay_card_plate)).setText(card.getCarId());
        ((TextView) view.findViewById(R.id.pay_card_city)).setText(card.getCityName());
        ((TextView) view.findViewById(R.id.pay_card_balance)).setText(
                String.format(Locale.CHINA, "余额 ¥%.2f", card.getBalance() / 100.0));
        return view;
    }
}
