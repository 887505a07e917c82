/*
 * Row adapter for shared parking spaces: it binds the name, the address and an info line made of
 * the distance plus the daily hours. It shows a footer while showNoMore is set, and passes taps to
 * an ItemListener whose default method opens the detail screen. Distances are measured from
 * currentLatLng, which the owner sets.
 */
package project.app.view.adapter;

import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.zaltelin.ui.ShareParkingDetailActivity;

import core.app.util.AppUtils;
import lib.client.ui.adapter.RowAdapter;
import project.common.core.model.ShareParkingSpace;

import java.util.List;

/** Rows of the shared spaces: name, address, distance from currentLatLng and the daily hours. */
public class ShareParkingAdapter extends RowAdapter<ShareParkingSpace> {

    /** A tap on a space; by default its detail opens. */
    public interface ItemListener {
        /**
         * Implementers may override this; the default starts the detail activity with the space's
         * parkingId under two extra keys.
         */
        default void onItemClick(Context context, ShareParkingSpace space) {
            context.startActivity(new Intent(context, ShareParkingDetailActivity.class)
                    .putExtra("parkingId", space.parkingId).putExtra("parkId", space.parkingId));
        }
    }

    public final Context context;
    public List<ShareParkingSpace> list;
    /**
     * The point distances are measured from; set it before rows are bound.
     */
    public LatLng currentLatLng;
    public boolean showNoMore;
    public ItemListener itemListener;

    public ShareParkingAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<ShareParkingSpace> rows() {
        return list;
    }

    @Override
    protected boolean footer() {
        return showNoMore;
    }

    @Override
    protected void bind(Row row, ShareParkingSpace item, int position) {
        row.title.setText(item.getName());
        row.text.setText(item.getAddress());
        // Stays empty when no distance can be worked out, so the info line then shows only the
        // hours.
        String distance = "";
        try {
            // Latitude and longitude arrive as strings; a null or unparsable one makes parseDouble
            // throw, and the catch below takes it.
            distance = AppUtils.formatDistance(AppUtils.calculateDistance(currentLatLng,
                    new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()))));
        } catch (RuntimeException e) {
            // no position known for the space
        }
        // With no start time the line is only the distance; otherwise the distance, two spaces and
        // the hours follow, e.g. start 08:00 and end 20:00 append "每天 08:00-20:00".
        row.info.setText(item.getDurationStart() == null ? distance
                : distance + "  每天 " + item.getDurationStart() + "-" + item.getDurationEnd());
    }

    @Override
    protected void onRowClick(int position) {
        if (itemListener != null) {
            // position is used as a direct index into list.
            itemListener.onItemClick(context, list.get(position));
        }
    }
}
