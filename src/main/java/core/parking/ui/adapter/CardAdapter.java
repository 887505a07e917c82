/*
 * RecyclerView adapter that reuses OtherInRoadPayCardAdapter's CardHolder and the
 * inroad_pay_card_row layout, but hides the records link, so each row offers only a recharge. A
 * recharge tap opens InRoadPayCardCategoryActivity with the card's car number, its plate colour
 * and the host activity's cityCode.
 */
package core.parking.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.InRoadPayCardActivity;
import com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity;

import common.format.core.number.NumberFormatter;
import core.biz.apollo.model.PayCard;
import core.parking.helper.LocationHelper;

import java.util.List;

/**
 * The Shenyang in-road pay cards of the user's cars: the car, the balance and the way to a recharge.
 */
public class CardAdapter extends RecyclerView.Adapter<OtherInRoadPayCardAdapter.CardHolder> {

    public final InRoadPayCardActivity activity;
    public final List<PayCard> cardList;

    public CardAdapter(InRoadPayCardActivity activity, List<PayCard> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    @NonNull
    @Override
    public OtherInRoadPayCardAdapter.CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OtherInRoadPayCardAdapter.CardHolder(LayoutInflater.from(activity).inflate(R.layout.inroad_pay_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OtherInRoadPayCardAdapter.CardHolder holder, int position) {
        // Final so that the click listener below keeps this row's card instead of reading the list
        // at tap time.
        final PayCard card = cardList.get(position);
        holder.plate.setText(card.getCarId());
        holder.plate.setCompoundDrawablesWithIntrinsicBounds(LocationHelper.getPlateColorIcon(card.getPlateColor()), 0, 0, 0);
        // getBalance() is divided by 100.0 before NumberFormatter.formatAmount, e.g. 1234 gives
        // 12.34, and the result follows the 余额：¥ prefix.
        holder.balance.setText("余额：¥" + NumberFormatter.formatAmount(card.getBalance() / 100.0));
        // The shared row layout has a records link; this list hides it on every bind.
        holder.records.setVisibility(View.GONE);
        holder.recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InRoadPayCardCategoryActivity.class);
                intent.putExtra("carNum", card.getCarId());
                intent.putExtra("plateColor", card.getPlateColor());
                intent.putExtra("cityCode", activity.cityCode);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cardList == null ? 0 : cardList.size();
    }
}
