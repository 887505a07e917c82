/*
 * Opens the tapped topic of the past-topic list in TopicDetailActivity, identified by its id.
 */
package d.j.m;

import android.content.Intent;

import com.zaltelin.ui.TopicDetailActivity;
import com.zaltelin.ui.TopicListActivity;

import core.app.ui.adapter.TopicAdapter;

/**
 * 点往期话题：回到话题详情（已开着的那个换成这个话题，往期列表关闭）
 */
public class TopicItemClickListener implements TopicAdapter.OnItemClickListener {

    public final TopicListActivity activity;

    public TopicItemClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topic_id", activity.topics.get(position).id);
        // With CLEAR_TOP and SINGLE_TOP, a TopicDetailActivity already in the task receives this
        // intent through onNewIntent and the list above it is finished, instead of a second detail
        // screen being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
