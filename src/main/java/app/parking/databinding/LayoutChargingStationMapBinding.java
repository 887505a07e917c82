/*
 * Finds twelve views of the charging station map layout by id and keeps them in final fields.
 * Other code drives the search bar, the charge button and the station card through those fields.
 * The binding declares no variables and binds no data of its own.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of layout_charging_station_map: search bar, charge button, and the station card.
 */
public class LayoutChargingStationMapBinding extends PlainBinding {

    /**
     * Maps view ids to slots 1 to 12 of the array that mapBindings returns. Slot 0 holds the root,
     * hence the count of 13 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.search_text, 2);
        sViewsWithIds.put(R.id.charge_layout, 3);
        sViewsWithIds.put(R.id.charge_button, 4);
        sViewsWithIds.put(R.id.bottom_card, 5);
        sViewsWithIds.put(R.id.station_name_text, 6);
        sViewsWithIds.put(R.id.distance_text, 7);
        sViewsWithIds.put(R.id.address_text, 8);
        sViewsWithIds.put(R.id.tag_recycler_view, 9);
        sViewsWithIds.put(R.id.extra_info_layout, 10);
        sViewsWithIds.put(R.id.extra_info_text, 11);
        sViewsWithIds.put(R.id.station_action_button, 12);
    }

    public final View searchBar;
    public final TextView searchText;
    public final View chargeLayout;
    public final Button chargeButton;
    public final View bottomCard;
    public final TextView stationNameText;
    public final TextView distanceText;
    public final TextView addressText;
    public final RecyclerView tagRecyclerView;
    public final View extraInfoLayout;
    public final TextView extraInfoText;
    public final Button stationActionButton;

    public LayoutChargingStationMapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    /**
     * Each field reads the slot its id was given above, so search_bar is b[1] and
     * station_action_button is b[12]. Adding a view needs a new id entry, a larger count and a new
     * field, all kept in step. A view whose type differs from its cast, such as a charge_button
     * that is not a Button, throws ClassCastException here.
     */
    private LayoutChargingStationMapBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root);
        searchBar = (View) b[1];
        searchText = (TextView) b[2];
        chargeLayout = (View) b[3];
        chargeButton = (Button) b[4];
        bottomCard = (View) b[5];
        stationNameText = (TextView) b[6];
        distanceText = (TextView) b[7];
        addressText = (TextView) b[8];
        tagRecyclerView = (RecyclerView) b[9];
        extraInfoLayout = (View) b[10];
        extraInfoText = (TextView) b[11];
        stationActionButton = (Button) b[12];
        ((View) b[0]).setTag(null);
        // Runs after every field is set, so a rebind never sees a null view.
        invalidateAll();
    }
}
