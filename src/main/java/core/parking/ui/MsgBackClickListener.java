/*
 * Title back button of ParkingMsgActivity: it only finishes the screen and returns no result.
 */
package core.parking.ui;

import android.view.View;

import com.zaltelin.ui.ParkingMsgActivity;

/**
 * 消息页返回：关闭页面
 */
public class MsgBackClickListener implements View.OnClickListener {

    public final ParkingMsgActivity activity;

    public MsgBackClickListener(ParkingMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
