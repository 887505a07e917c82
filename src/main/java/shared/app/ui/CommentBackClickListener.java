/*
 * Back button for the comment screens; BackClickListener does the work for any Activity.
 */
package shared.app.ui;

import android.app.Activity;

import app.parking.ui.BackClickListener;

/**
 * 评论页（全部评论、评价详情）的返回键
 */
public class CommentBackClickListener extends BackClickListener {

    public CommentBackClickListener(Activity activity) {
        super(activity);
    }
}
