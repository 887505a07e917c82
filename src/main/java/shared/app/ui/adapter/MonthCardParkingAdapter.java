/*
 * RecyclerView adapter for nearby parkings that sell month cards. Each ParkingHolder looks up its
 * four text views once when the row is created, and onBindViewHolder fills them and attaches a
 * click listener. Taps go to onItemClickListener with the row's context. The interface's default
 * method calls openDetail, which starts the detail screen by class name or shows a toast when
 * nothing can handle it.
 */
package shared.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.zaltelin.R;

import java.util.List;

/**
 * Nearby parkings that sell month cards: name, distance, address and how many month cards they
 * offer. A tap goes to onItemClickListener, which by default opens the parking's month card
 * detail.
 */
public class MonthCardParkingAdapter extends RecyclerView.Adapter<MonthCardParkingAdapter.ParkingHolder> {

    /** The month card detail screen of a parking. */
    public static final String DETAIL_ACTIVITY = "com.zaltelin.ui.apollo.MonthCardServiceDetailActivity";

    /**
     * An implementation that does not override onItemClick keeps the default of opening the detail
     * screen; override it to handle taps another way.
     */
    public interface OnItemClickListener {
        /** Opens the month card detail of the parking. */
        default void onItemClick(Context context, ParkingDetail parking) {
            openDetail(context, parking);
        }
    }

    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    public List<ParkingDetail> parkings;
    /**
     * Null until the owner sets it; while null, taps on rows are ignored.
     */
    public OnItemClickListener onItemClickListener;

    /** An empty list; the caller sets parkings. */
    public MonthCardParkingAdapter(Context context) {
        this(new java.util.ArrayList<ParkingDetail>());
    }

    public MonthCardParkingAdapter(List<ParkingDetail> parkings) {
        this.parkings = parkings;
    }

    /** Opens the month card detail screen of a parking. */
    public static void openDetail(Context context, ParkingDetail parking) {
        Intent intent = new Intent();
        // The target is named by a string, not a class reference, so it is resolved at run time
        // within the package of the given context.
        intent.setClassName(context, DETAIL_ACTIVITY);
        // The whole parking is handed to the detail screen under the key parkingDetail.
        intent.putExtra("parkingDetail", parking);
        // resolveActivity returns null when no activity matches, so this check avoids the
        // ActivityNotFoundException startActivity would throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "无法打开月卡详情", Toast.LENGTH_SHORT).show();
        }
    }

    /** "1.2km" or "800m" for a distance in metres. */
    public static String formatDistance(double metres) {
        // Distances of 1000 m and more switch to kilometres with one decimal; e.g. 1234 gives
        // "1.2km", while 999.9 gives "999m" because the cast truncates.
        if (metres >= 1000) {
            // Locale.CHINA keeps the decimal separator a dot whatever the device locale.
            return String.format(java.util.Locale.CHINA, "%.1fkm", metres / 1000);
        }
        return String.format(java.util.Locale.CHINA, "%dm", (int) metres);
    }

    @NonNull
    @Override
    public ParkingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches rows itself.
        return new ParkingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.month_card_parking_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ParkingHolder holder, int position) {
        // holder and parking are final so the anonymous listener can capture them.
        final ParkingDetail parking = parkings.get(position);
        holder.name.setText(parking.getParkingName());
        holder.distance.setText(formatDistance(parking.getDistance()));
        holder.address.setText(parking.getAddress());
        // A null card list counts as zero kinds; e.g. three cards show 可购买月卡：3种.
        int cardCount = parking.getMonthCardList() == null ? 0 : parking.getMonthCardList().size();
        holder.monthCards.setText("可购买月卡：" + cardCount + "种");
        // A new listener is set on every bind, replacing the one left from the row's previous use,
        // so a tap always refers to the parking now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The context is taken from the row view at tap time, so openDetail starts the
                    // screen from whatever hosts the list.
                    onItemClickListener.onItemClick(holder.itemView.getContext(), parking);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return parkings == null ? 0 : parkings.size();
    }

    /**
     * Caches the row's four text views so binding does not call findViewById again.
     */
    public static class ParkingHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView distance;
        public final TextView address;
        public final TextView monthCards;

        public ParkingHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.parking_name);
            distance = itemView.findViewById(R.id.parking_distance);
            address = itemView.findViewById(R.id.parking_address);
            monthCards = itemView.findViewById(R.id.parking_month_cards);
        }
    }
}
