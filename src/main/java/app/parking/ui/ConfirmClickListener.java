/*
 * On click, shows the name at the activity's selectedIndex in its region text and hides the
 * picker.
 */
package app.parking.ui;

import android.view.View;

import com.zaltelin.ui.ModifyUserInfoActivity;

/**
 * 区域滚轮“确定”：把选中的区域显示出来并收起滚轮
 */
public class ConfirmClickListener implements View.OnClickListener {

    public final ModifyUserInfoActivity activity;

    public ConfirmClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.selectedIndex;
        // Guards a missing list or an out-of-range index. With three names and selectedIndex -1 or
        // 3, the text stays as it was, yet the picker still closes.
        if (activity.regionNames != null && index >= 0 && index < activity.regionNames.length) {
            activity.regionCodeText.setText(activity.regionNames[index]);
        }
        activity.regionLayout.setVisibility(View.GONE);
    }
}
