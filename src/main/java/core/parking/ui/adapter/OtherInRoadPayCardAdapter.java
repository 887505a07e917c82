/*
 * RecyclerView adapter for a city's pay cards, hosted by OtherInRoadPayCardActivity, whose
 * cityCode is passed along with each recharge. Each bind sets the plate text with a colour icon
 * from LocationHelper, sets the balance, and wires two click targets. Recharge opens
 * OtherInRoadPayCardCategoryActivity; records opens the consume records screen by class name.
 * cardList is public and not final, so the owner can swap it and then notify the adapter.
 * CardHolder is shared with CardAdapter.
 */
package core.parking.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;
import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import common.format.core.number.NumberFormatter;
import core.biz.apollo.model.PayCard;
import core.parking.helper.LocationHelper;

import java.util.List;

/**
 * The in-road pay cards of the user's cars in a city: the car, the balance, and the way to the
 * card's consume records and to a recharge.
 */
public class OtherInRoadPayCardAdapter extends RecyclerView.Adapter<OtherInRoadPayCardAdapter.CardHolder> {

    /** The consume records screen of a pay card. */
    public static final String CONSUME_RECORDS_ACTIVITY = com.zaltelin.ui.apollo.ConsumeRecordsActivity.class.getName();

    public final OtherInRoadPayCardActivity activity;
    public List<PayCard> cardList;

    public OtherInRoadPayCardAdapter(OtherInRoadPayCardActivity activity, List<PayCard> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(activity).inflate(R.layout.inroad_pay_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        // Final so the two listeners below keep this row's card rather than reading the list at
        // tap time.
        final PayCard card = cardList.get(position);
        holder.plate.setText(card.getCarId());
        holder.plate.setCompoundDrawablesWithIntrinsicBounds(LocationHelper.getPlateColorIcon(card.getPlateColor()), 0, 0, 0);
        // getBalance() is divided by 100.0 before formatting, e.g. 500 gives 5.0.
        holder.balance.setText("余额：¥" + NumberFormatter.formatAmount(card.getBalance() / 100.0));
        holder.recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OtherInRoadPayCardCategoryActivity.class);
                intent.putExtra("carNum", card.getCarId());
                intent.putExtra("plateColor", card.getPlateColor());
                intent.putExtra("cityCode", activity.cityCode);
                activity.startActivity(intent);
            }
        });
        holder.records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent built from a class name. resolveActivity checks that it can
                // be started before launching, and a short toast appears when it cannot, instead
                // of startActivity throwing ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setClassName(activity, CONSUME_RECORDS_ACTIVITY);
                // This screen reads the car under the keys carID and carIDColor, unlike the carNum
                // and plateColor keys used by the recharge screen.
                intent.putExtra("carID", card.getCarId());
                intent.putExtra("carIDColor", card.getPlateColor());
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "无法打开消费记录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cardList == null ? 0 : cardList.size();
    }

    /**
     * Holds the four text views of inroad_pay_card_row, looked up once per holder so that binds do
     * not repeat findViewById.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {

        public final TextView plate;
        public final TextView balance;
        public final TextView records;
        public final TextView recharge;

        public CardHolder(View itemView) {
            super(itemView);
            plate = itemView.findViewById(R.id.card_plate);
            balance = itemView.findViewById(R.id.card_balance);
            records = itemView.findViewById(R.id.card_records);
            recharge = itemView.findViewById(R.id.card_recharge);
        }
    }
}
