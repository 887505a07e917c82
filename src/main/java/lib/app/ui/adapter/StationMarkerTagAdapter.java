/*
 * Adds no behaviour to StationTagGridAdapter: marker tags are bound the same way, and any
 * highlight comes from the inherited selected flag.
 */
package lib.app.ui.adapter;

import android.content.Context;

import java.util.List;

import lib.core.data.model.ChargingStation;

/**
 * A station's tags in its map marker, one per row; the selected station's marker is highlighted.
 */
public class StationMarkerTagAdapter extends StationTagGridAdapter {

    public StationMarkerTagAdapter(Context context, List<ChargingStation.Tag> tags) {
        super(context, tags);
    }
}
