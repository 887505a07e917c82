/*
 * Hides the activity's region picker on click. The shown region text is not touched, so the
 * earlier choice stays.
 */
package app.parking.ui;

import android.view.View;

import com.zaltelin.ui.ModifyUserInfoActivity;

/**
 * 区域滚轮“取消”：收起滚轮，显示的区域不变
 */
public class CancelClickListener implements View.OnClickListener {

    public final ModifyUserInfoActivity activity;

    public CancelClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.regionLayout.setVisibility(View.GONE);
    }
}
