/*
 * Opens the detail screen for a tapped feedback row, passing that record's consultation id under
 * the extra key feedbackId.
 */
package shared.app.ui;

import android.content.Intent;

import com.zaltelin.ui.FeedbackDetailActivity;
import com.zaltelin.ui.FeedbackListActivity;

import shared.app.ui.adapter.FeedbackAdapter;

/**
 * 点一条投诉/反馈：打开它的详情
 */
public class FeedbackListItemClickListener implements FeedbackAdapter.OnItemClickListener {

    public final FeedbackListActivity activity;

    public FeedbackListItemClickListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes activity.feedbacks directly, so the adapter's rows must stay in the
        // same order as that list.
        activity.startActivity(new Intent(activity, FeedbackDetailActivity.class)
                .putExtra("feedbackId", activity.feedbacks.get(position).getCustomerConsultationRecordId()));
    }
}
