/*
 * Binds feedback records to RowAdapter rows showing content, handling status, submit time and any
 * rating. Taps are forwarded by position to onItemClickListener, which
 * FeedbackListItemClickListener implements.
 */
package shared.app.ui.adapter;

import android.content.Context;

import com.rallenex.biz_apollo.bo.ProblemFeedback;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;
import shared.app.ui.widget.dialog.EvaluateDialog;

/**
 * 我的投诉/反馈：内容、处理状态、提交时间和评价
 */
public class FeedbackAdapter extends RowAdapter<ProblemFeedback> {

    /** Tap on a feedback, by its position. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public List<ProblemFeedback> dataList;
    public boolean noMore;
    public OnItemClickListener onItemClickListener;

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<ProblemFeedback> rows() {
        return dataList;
    }

    @Override
    protected boolean footer() {
        return noMore;
    }

    @Override
    protected void bind(Row row, ProblemFeedback feedback, int position) {
        row.title.setText(feedback.getUserConsultationContent());
        row.text.setText(status(feedback));
        // An empty name means no rating, and the rating suffix is then left off the info line.
        String rating = EvaluateDialog.name(feedback.getEvaluateResultType());
        // getTriggerTime is treated as seconds and multiplied by 1000 before formatting; the
        // rating, if any, follows after two spaces.
        row.info.setText(core.payment.common.support.util.CommonUtils.formatTime((long) (feedback.getTriggerTime() * 1000))
                + (rating.isEmpty() ? "" : "  评价：" + rating));
    }

    /** "已处理" or "处理中". */
    public static String status(ProblemFeedback feedback) {
        // Status depends only on whether a deal result exists: null or empty text gives 处理中, and
        // any other text gives 已处理.
        return feedback.getDealResult() == null || feedback.getDealResult().isEmpty() ? "处理中" : "已处理";
    }

    @Override
    protected void onRowClick(int position) {
        // With no listener set, a tap on a row does nothing.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }
}
