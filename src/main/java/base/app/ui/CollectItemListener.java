/*
 * Handles a tap on one favourite, branching on the adapter's manage mode. In manage mode the
 * item's selected flag is toggled, the activity's selection state is recomputed and the whole list
 * is redrawn. Otherwise the parking detail screen opens with the item's parkingId.
 */
package base.app.ui;

import android.content.Intent;

import com.zaltelin.ui.ParkCollectListActivity;

import base.module.core.model.ParkCollect;

/** A tap on a favourite: in manage mode it (un)selects it, else the parking's detail opens. */
public class CollectItemListener {

    public final ParkCollectListActivity activity;

    public CollectItemListener(ParkCollectListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(ParkCollect item) {
        if (activity.adapter.manageMode) {
            item.selected = !item.selected;
            ParkCollectListActivity.updateSelection(activity);
            activity.adapter.notifyDataSetChanged();
            return;
        }
        Intent intent = new Intent().setClassName(activity, "com.zaltelin.ui.ParkDetailActivity");
        intent.putExtra("parkingId", item.parkingId);
        activity.startActivity(intent);
    }
}
