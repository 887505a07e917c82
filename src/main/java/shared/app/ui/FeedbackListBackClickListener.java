/*
 * Back-key handler for the feedback list; all behaviour comes from BackClickListener, and this
 * class only fixes the activity type.
 */
package shared.app.ui;

import com.zaltelin.ui.FeedbackListActivity;

import app.parking.ui.BackClickListener;

/**
 * 我的投诉/反馈列表的返回键
 */
public class FeedbackListBackClickListener extends BackClickListener {

    public FeedbackListBackClickListener(FeedbackListActivity activity) {
        super(activity);
    }
}
