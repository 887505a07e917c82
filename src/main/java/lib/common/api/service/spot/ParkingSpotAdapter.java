/*
 * Binds nearby parkings into list rows. The adapter keeps its own list, which only setData
 * replaces. Each bind reads one ParkInfo and uses its distance helper and its availability counts.
 */
package lib.common.api.service.spot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import lib.common.api.model.ParkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the nearby parkings: name, distance, address and free spaces.
 */
public class ParkingSpotAdapter extends RecyclerView.Adapter<ParkingSpotAdapter.Holder> {

    /** A row's views. */
    public static class Holder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView distance;
        public final TextView address;
        public final TextView free;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.spot_name);
            distance = itemView.findViewById(R.id.spot_distance);
            address = itemView.findViewById(R.id.spot_address);
            free = itemView.findViewById(R.id.spot_free);
        }
    }

    /**
     * The adapter owns this list, so later changes to the caller's list do not reach the rows.
     */
    public final List<ParkInfo> parkings = new ArrayList<>();

    /** Shows these parkings instead of the ones shown. */
    public void setData(List<ParkInfo> data) {
        // A null list clears the rows, and the full redraw follows in either case.
        parkings.clear();
        if (data != null) {
            parkings.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_spot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position is always below getItemCount, which is the size of this list.
        ParkInfo park = parkings.get(position);
        holder.name.setText(park.getParkingName());
        holder.distance.setText(park.getDistanceText());
        holder.address.setText(park.getAddress());
        // With 3 free spaces of 20 the row reads "空位 3 / 20".
        holder.free.setText("空位 " + park.getAvail() + " / " + park.getTotal());
    }

    @Override
    public int getItemCount() {
        return parkings.size();
    }
}
