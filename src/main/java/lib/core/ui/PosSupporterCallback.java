/*
 * Puts the supporter list for a topic into the activity's posAdapter; NegSupporterCallback
 * subclasses it and changes only show. Replies for a topic the activity no longer shows are
 * dropped.
 */
package lib.core.ui;

import com.zaltelin.ui.TopicDetailActivity;

import java.util.List;

import lib.topic.data.model.Supporter;
import lib.topic.data.remote.util.NetUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 左方（正方）支持者头像到达：交给左侧头像列表
 */
public class PosSupporterCallback implements Callback<List<Supporter>> {

    public final TopicDetailActivity activity;
    public final String topicId;

    public PosSupporterCallback(TopicDetailActivity activity, String topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void onResponse(Call<List<Supporter>> call, Response<List<Supporter>> response) {
        // An unsuccessful HTTP reply is dropped without a message; only onFailure tells the user.
        if (topicId.equals(activity.topicId) && response.isSuccessful()) {
            show(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<Supporter>> call, Throwable t) {
        if (topicId.equals(activity.topicId)) {
            NetUtils.showMessage(activity, NetUtils.getErrorMessage(t));
        }
    }

    /**
     * Replaces the whole list, possibly with a null body, then redraws every row.
     */
    protected void show(List<Supporter> supporters) {
        activity.posAdapter.supporters = supporters;
        activity.posAdapter.notifyDataSetChanged();
    }
}
