/*
 * ListView adapter over a list owned by the caller: the count and items read it directly, with no
 * copy. Each getView rebuilds a row from its card, reusing convertView when given. The row shows
 * the name, parking, plate and date range, plus a valid or expired label whose text and colour
 * depend on the current time.
 */
package lib.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallenex.biz_apollo.bo.MonthCard;
import com.zaltelin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the user's month cards: card, parking, plate, valid period and whether it is valid now.
 * The list is the caller's; it notifies after changing it.
 */
public class MonthCardAdapter extends BaseAdapter {

    public final Context context;
    public final List<MonthCard> cards;

    public MonthCardAdapter(Context context, List<MonthCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public MonthCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the card.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field is set below, so nothing from the
        // previous card remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.my_month_card_item, parent, false);
        MonthCard card = cards.get(position);
        // Card times are in seconds and are scaled by 1000 for Date, then formatted in the device
        // time zone; for example, 86400 shows as 1970-01-02 under UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        ((TextView) view.findViewById(R.id.card_name)).setText(card.getCardName());
        ((TextView) view.findViewById(R.id.card_parking)).setText("停车场：" + card.getParkingName());
        ((TextView) view.findViewById(R.id.card_plate)).setText("车牌：" + card.getPlateNumber());
        ((TextView) view.findViewById(R.id.card_period)).setText("有效期：" + format.format(new Date(card.getStartTime() * 1000))
                + " 至 " + format.format(new Date(card.getEndTime() * 1000)));
        TextView state = view.findViewById(R.id.card_state);
        // isValidAt gets seconds, to match the card's times; integer division drops the
        // milliseconds, so 1500 ms becomes 1.
        boolean valid = card.isValidAt(System.currentTimeMillis() / 1000);
        state.setText(valid ? "生效中" : "已失效");
        // The same valid flag chooses both the label and its colour, so the two always agree.
        state.setTextColor(ContextCompat.getColor(context, valid ? R.color.g2_card_valid : R.color.g2_card_expired));
        return view;
    }
}
