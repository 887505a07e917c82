/*
 * Binds Parking rows through RowAdapter, which supplies the Row views and calls rows, footer, bind
 * and onRowClick. Each row shows the name, the address and one info line made of the distance and
 * the price. currentPosition and loadMoreEnabled are plain fields read at bind time, so set them
 * before notifying.
 */
package app.main.ui.adapter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import app.common.support.util.CommonUtils;
import app.core.api.model.Parking;
import app.main.util.AppHelper;
import lib.client.ui.adapter.RowAdapter;

/**
 * Reservation parkings: name, address, distance from currentPosition and the reservation price
 * (or "敬请期待"); a tap goes to itemClickListener. The "no more" row ends the last page.
 */
public class ParkingListAdapter extends RowAdapter<Parking> {

    /** Tap on a parking. */
    public interface ItemClickListener {
        void onItemClick(Parking parking);
    }

    public final Context context;
    public List<Parking> parkingList;
    public LatLng currentPosition;
    /**
     * While true, more pages may come, so footer returns false and no end row shows.
     */
    public boolean loadMoreEnabled;
    public ItemClickListener itemClickListener;

    public ParkingListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<Parking> rows() {
        return parkingList;
    }

    @Override
    protected boolean footer() {
        return !loadMoreEnabled;
    }

    @Override
    protected void bind(Row row, Parking parking, int position) {
        row.title.setText(parking.getParkingName());
        row.text.setText(parking.getParkingAddress());
        // A price shows only when price info exists and the parking is reservable; for example, an
        // amount that CommonUtils.formatPrice renders as 5 gives "¥5/次", and anything else gives
        // "敬请期待".
        String price = parking.getPriceInfo() != null && parking.isReservable()
                ? "¥" + CommonUtils.formatPrice(parking.getPriceInfo().getAmount()) + "/次" : "敬请期待";
        String distance = "";
        // The coordinates are strings. A null or unparseable latitude or longitude throws
        // NumberFormatException or NullPointerException, and the distance is dropped instead of
        // failing the bind.
        try {
            if (currentPosition != null) {
                distance = AppHelper.formatDistance(AppHelper.calculateDistance(currentPosition,
                        new LatLng(Double.parseDouble(parking.getLatitude()), Double.parseDouble(parking.getLongitude())))) + "  ";
            }
        } catch (RuntimeException e) {
            distance = "";
        }
        // With a known position the distance and two spaces come before the price; without one
        // only the price shows.
        row.info.setText(distance + price);
    }

    @Override
    protected void onRowClick(int position) {
        if (itemClickListener != null) {
            // The position indexes parkingList directly, the same list that rows returns.
            itemClickListener.onItemClick(parkingList.get(position));
        }
    }
}
