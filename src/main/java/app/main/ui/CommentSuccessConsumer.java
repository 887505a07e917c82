/*
 * RxJava success handler of the comment-detail request. It ends the loading dialog, then passes
 * the comment to the activity's static showComment together with the activity to draw into.
 */
package app.main.ui;

import com.zaltelin.ui.CommentDetailActivity;

import core.app.util.AppUtils;
import io.reactivex.functions.Consumer;
import lib.topic.data.model.Comment;

/**
 * 评价详情到达：关掉加载框，显示内容、时间和图片
 */
public class CommentSuccessConsumer implements Consumer<Comment> {

    public final CommentDetailActivity activity;

    public CommentSuccessConsumer(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Comment comment) {
        AppUtils.dismissLoadingDialog();
        CommentDetailActivity.showComment(activity, comment);
    }
}
