/*
 * Keeps PosSupporterCallback's topic check and failure message and overrides only show, so
 * supporters of the second viewpoint go to negAdapter instead of posAdapter.
 */
package lib.core.ui;

import com.zaltelin.ui.TopicDetailActivity;

import java.util.List;

import lib.topic.data.model.Supporter;

/**
 * 右方（反方）支持者头像到达：交给右侧头像列表
 */
public class NegSupporterCallback extends PosSupporterCallback {

    public NegSupporterCallback(TopicDetailActivity activity, String topicId) {
        super(activity, topicId);
    }

    @Override
    protected void show(List<Supporter> supporters) {
        activity.negAdapter.supporters = supporters;
        activity.negAdapter.notifyDataSetChanged();
    }
}
