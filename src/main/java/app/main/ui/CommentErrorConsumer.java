/*
 * RxJava error handler of the comment-detail request. Like CommentSuccessConsumer, it dismisses
 * the loading dialog first, so either outcome ends the loading state before showing a result.
 */
package app.main.ui;

import com.zaltelin.ui.CommentDetailActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 评价详情取不到：关掉加载框，提示原因
 */
public class CommentErrorConsumer implements Consumer<Throwable> {

    public final CommentDetailActivity activity;

    public CommentErrorConsumer(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.dismissLoadingDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
