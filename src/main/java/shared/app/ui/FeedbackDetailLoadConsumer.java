/*
 * Rx success handler for a feedback detail: it closes the progress dialog and fills the screen's
 * text views from the loaded feedback. The rating name from EvaluateDialog decides both the rating
 * text and whether the evaluate button shows.
 */
package shared.app.ui;

import android.view.View;

import com.rallenex.biz_apollo.bo.ProblemFeedback;
import com.zaltelin.ui.FeedbackDetailActivity;

import app.parking.databinding.ActivityFeedbackDetailBinding;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;
import shared.app.ui.adapter.FeedbackAdapter;
import shared.app.ui.widget.dialog.EvaluateDialog;

/**
 * 投诉/反馈详情到达：内容、联系人、电话、时间、处理结果和评价；已处理且未评价时可以评价
 */
public class FeedbackDetailLoadConsumer implements Consumer<ProblemFeedback> {

    public final FeedbackDetailActivity activity;

    public FeedbackDetailLoadConsumer(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ProblemFeedback feedback) {
        AppUtils.dismissProgressDialog();
        ActivityFeedbackDetailBinding binding = activity.binding;
        binding.contentText.setText(feedback.getUserConsultationContent());
        binding.linkmanText.setText("联系人：" + feedback.getLinkman());
        binding.telephoneText.setText("联系电话：" + feedback.getTelephone());
        // triggerTime is in seconds; multiplying by 1000 gives the milliseconds formatTime takes.
        binding.timeText.setText("提交时间：" + CommonUtils.formatTime((long) (feedback.getTriggerTime() * 1000)));
        // The status text, followed by "：" and the deal result only when a deal result exists.
        binding.dealResultText.setText(FeedbackAdapter.status(feedback)
                + (CommonUtils.isNotEmpty(feedback.getDealResult()) ? "：" + feedback.getDealResult() : ""));
        // An empty name means not yet rated; then the rating text is left blank.
        String rating = EvaluateDialog.name(feedback.getEvaluateResultType());
        binding.evaluateText.setText(rating.isEmpty() ? "" : "我的评价：" + rating);
        // Visible only with a deal result and no rating, e.g. handled but unrated; a rated or
        // unhandled feedback hides the button.
        binding.evaluateButton.setVisibility(CommonUtils.isNotEmpty(feedback.getDealResult()) && rating.isEmpty()
                ? View.VISIBLE : View.GONE);
    }
}
