/*
 * Title back button of AddPhotoActivity: it only finishes, with no result set.
 */
package core.parking.ui;

import android.view.View;

import com.zaltelin.ui.AddPhotoActivity;

/**
 * 选择图片页返回：关闭页面，不返回结果
 */
public class PhotoBackClickListener implements View.OnClickListener {

    public final AddPhotoActivity activity;

    public PhotoBackClickListener(AddPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
