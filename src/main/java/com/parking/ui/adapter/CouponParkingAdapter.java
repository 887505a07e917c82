/*
 * RecyclerView adapter over a list of ParkingDetail. Each row is bound with the parking's name,
 * its address and a distance worked out from the adapter's latitude and longitude. A row tap hands
 * the parking to the OnParkingClickListener given at construction. parkingList and the position
 * fields are public and are read again only at the next bind, so a change shows only after a
 * notify call.
 */
package com.parking.ui.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.zaltelin.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The parkings where a coupon can be used: name, address and the distance from the user's
 * position (latitude, longitude). A tap goes to the click listener.
 */
public class CouponParkingAdapter extends RecyclerView.Adapter<CouponParkingAdapter.ParkingHolder> {

    /** What a tap on a parking does. */
    public interface OnParkingClickListener {
        void onParkingClick(ParkingDetail parking);
    }

    public final Context context;
    /**
     * May be null; getItemCount then reports 0 rows and nothing is bound.
     */
    public ArrayList<ParkingDetail> parkingList;
    public final OnParkingClickListener clickListener;
    /**
     * The user's position that distances are measured from. It is kept as mutable fields so a new
     * position can be set without a new adapter.
     */
    public double latitude;
    public double longitude;

    public CouponParkingAdapter(Context context, ArrayList<ParkingDetail> parkingList,
                                OnParkingClickListener clickListener, double latitude, double longitude) {
        this.context = context;
        this.parkingList = parkingList;
        this.clickListener = clickListener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public ParkingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParkingHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_parking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ParkingHolder holder, int position) {
        // The parking is final, so the click listener set below refers to this row's parking.
        final ParkingDetail parking = parkingList.get(position);
        holder.nameText.setText(parking.getParkingName());
        holder.addressText.setText(parking.getAddress());
        // An empty string means the parking has no parsable position.
        String distance = distanceText(parking);
        holder.distanceText.setText(distance);
        // Visibility is set on every bind, so a recycled row that showed a distance before hides
        // it for a parking without a position.
        holder.distanceText.setVisibility(distance.isEmpty() ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, replacing the one for the parking that the recycled
        // row showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onParkingClick(parking);
            }
        });
    }

    @Override
    public int getItemCount() {
        return parkingList == null ? 0 : parkingList.size();
    }

    /** "850m" or "3.2km" from the user's position; "" for a parking without a position. */
    private String distanceText(ParkingDetail parking) {
        // Uses the same parsing as CouponParkingClickListener. Null or non-numeric coordinates
        // throw a RuntimeException, and the row then shows no distance.
        double parkLat;
        double parkLon;
        try {
            parkLat = Double.parseDouble(parking.getLat());
            parkLon = Double.parseDouble(parking.getLon());
        } catch (RuntimeException e) {
            return "";
        }
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0]. A one-slot array asks for
        // nothing else.
        Location.distanceBetween(latitude, longitude, parkLat, parkLon, results);
        float metres = results[0];
        // Below 1000 m the value is rounded to whole metres: 849.6 gives "850m". A value from
        // 999.5 up to 1000 is also under 1000 and gives "1000m".
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        // From 1000 m on, the value is shown in kilometres with one decimal: 3240 m gives "3.2km".
        // Locale.CHINA fixes the point as the decimal sign whatever the device language.
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000f);
    }

    /**
     * Finds the three text views once per inflated row, so binding only sets text.
     */
    public static class ParkingHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView addressText;
        final TextView distanceText;

        ParkingHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.coupon_parking_name);
            addressText = itemView.findViewById(R.id.coupon_parking_address);
            distanceText = itemView.findViewById(R.id.coupon_parking_distance);
        }
    }
}
