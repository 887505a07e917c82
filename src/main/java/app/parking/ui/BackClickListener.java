/*
 * Closes the activity it was built with on any click by calling finish(), without going through
 * onBackPressed.
 */
package app.parking.ui;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回：关闭当前页面
 */
public class BackClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
