/*
 * Keeps BackClickListener's finish-on-click behaviour, only typed to MyCommentsActivity.
 */
package app.parking.ui;

import com.zaltelin.ui.MyCommentsActivity;

/**
 * 我的评价的返回键
 */
public class CommentsBackClickListener extends BackClickListener {

    public CommentsBackClickListener(MyCommentsActivity activity) {
        super(activity);
    }
}
