/*
 * Back button of car management: isFromBindParking chooses between finishing only this screen and
 * calling finishCloseableActivities on the activity.
 */
package app.main.ui;

import android.view.View;

import com.zaltelin.ui.CarInfoActivity;

/**
 * 车辆管理页返回：从绑定停车场流程进入时只关闭本页，否则关闭所有可关闭的页面（与返回键一致）
 */
public class CloseClickListener implements View.OnClickListener {

    public final CarInfoActivity activity;

    public CloseClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFromBindParking) {
            activity.finish();
        } else {
            activity.finishCloseableActivities();
        }
    }
}
