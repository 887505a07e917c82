/*
 * Click on the folder panel's own area in AddPhotoActivity: the panel hides.
 */
package core.parking.ui;

import android.view.View;

import com.zaltelin.ui.AddPhotoActivity;

/**
 * 点击文件夹面板的空白处：收起面板
 */
public class FolderLayoutClickListener implements View.OnClickListener {

    public final AddPhotoActivity activity;

    public FolderLayoutClickListener(AddPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.folderLayout.setVisibility(View.GONE);
        // folderVisible is kept in step with the view's visibility, so later toggles read the
        // right state.
        activity.folderVisible = false;
    }
}
