/*
 * Back button for the feedback detail screen; BackClickListener supplies all of the behaviour.
 */
package shared.app.ui;

import com.zaltelin.ui.FeedbackDetailActivity;

import app.parking.ui.BackClickListener;

/**
 * 投诉/反馈详情的返回键
 */
public class FeedbackDetailBackClickListener extends BackClickListener {

    public FeedbackDetailBackClickListener(FeedbackDetailActivity activity) {
        super(activity);
    }
}
