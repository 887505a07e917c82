/*
 * Handles a tap on the region row of ModifyUserInfoActivity. It hides the soft keyboard, moves
 * regionWheel to selectedIndex and shows regionLayout.
 */
package app.parking.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zaltelin.ui.ModifyUserInfoActivity;

/**
 * 点击区域：收起软键盘，弹出区域滚轮
 */
public class RegionClickListener implements View.OnClickListener {

    public final ModifyUserInfoActivity activity;

    public RegionClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when the service
        // exists.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The wheel is moved before the layout is shown, so it opens on the current selection
        // rather than where it was left.
        activity.regionWheel.setCurrentItem(activity.selectedIndex);
        activity.regionLayout.setVisibility(View.VISIBLE);
    }
}
