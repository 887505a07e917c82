/*
 * Toggles the favourites list between browsing and manage mode, switching the title's right button
 * text and the delete bar, and in both directions starting over with nothing selected.
 */
package base.app.ui;

import android.view.View;

import com.zaltelin.ui.ParkCollectListActivity;

import base.module.core.model.ParkCollect;

/** "管理" / "完成": enters manage mode (select and delete bar) or leaves it, clearing the selection. */
public class CollectManageClickListener implements View.OnClickListener {

    public final ParkCollectListActivity activity;

    public CollectManageClickListener(ParkCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean manage = !activity.adapter.manageMode;
        activity.adapter.manageMode = manage;
        activity.binding.title.titleRight.setText(manage ? "完成" : "管理");
        activity.binding.manageBar.setVisibility(manage ? View.VISIBLE : View.GONE);
        // Either way every loaded item is unselected first, so updateSelection sees an empty
        // selection.
        if (activity.collectItems != null) {
            for (ParkCollect item : activity.collectItems) {
                item.selected = false;
            }
            ParkCollectListActivity.updateSelection(activity);
        }
        // This is set in code, not by a tap, so CollectSelectAllListener's isPressed check ignores
        // it and leaves the items as they are.
        activity.binding.selectAllCheckBox.setChecked(false);
        activity.adapter.notifyDataSetChanged();
    }
}
