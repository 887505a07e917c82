/*
 * Rx error handler for loading a feedback detail: it closes the progress dialog, then shows the
 * error message as a toast.
 */
package shared.app.ui;

import com.zaltelin.ui.FeedbackDetailActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 投诉/反馈详情取不到：关掉进度框，提示原因
 */
public class FeedbackDetailErrorConsumer implements Consumer<Throwable> {

    public final FeedbackDetailActivity activity;

    public FeedbackDetailErrorConsumer(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // Closed on failure as well as on success, so the spinner never outlives the request.
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
