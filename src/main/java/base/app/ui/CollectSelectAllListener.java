/*
 * Applies the select-all checkbox to every loaded favourite, then refreshes the selection state
 * and the rows.
 */
package base.app.ui;

import android.widget.CompoundButton;

import com.zaltelin.ui.ParkCollectListActivity;

import base.module.core.model.ParkCollect;

/** "全选": a tap by the user selects or unselects every favourite loaded. */
public class CollectSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    public final ParkCollectListActivity activity;

    public CollectSelectAllListener(ParkCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only real taps count: setChecked calls from code, such as the manage toggle's reset,
        // leave the button unpressed and return here. With no items loaded there is nothing to
        // mark.
        if (!button.isPressed() || activity.collectItems == null) {
            return;
        }
        for (ParkCollect item : activity.collectItems) {
            item.selected = checked;
        }
        ParkCollectListActivity.updateSelection(activity);
        activity.adapter.notifyDataSetChanged();
    }
}
