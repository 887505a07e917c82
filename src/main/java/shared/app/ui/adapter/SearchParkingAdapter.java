/*
 * ListView adapter for parking search results in Android's two-line list layout, with the name on
 * the first line and the address on the second. The list is fixed at construction, and a null list
 * shows no rows.
 */
package shared.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallenex.biz_apollo.bo.ParkingDetail;

import java.util.List;

/**
 * Parkings found by name: name and address per row.
 */
public class SearchParkingAdapter extends BaseAdapter {

    public final List<ParkingDetail> parkings;

    public SearchParkingAdapter(List<ParkingDetail> parkings) {
        this.parkings = parkings;
    }

    @Override
    public int getCount() {
        return parkings == null ? 0 : parkings.size();
    }

    @Override
    public ParkingDetail getItem(int position) {
        // Returns ParkingDetail rather than Object, so getView and callers need no cast.
        return parkings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is, since every row has the same layout; only a
        // missing one is inflated.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ParkingDetail parking = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(parking.getParkingName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(parking.getAddress());
        return view;
    }
}
