/*
 * Logs the outcome of a topic view report, successful or not, and never touches the UI.
 */
package lib.core.ui;

import android.util.Log;

import com.zaltelin.ui.TopicDetailActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 话题浏览上报的结果：只记日志，不打扰用户
 */
public class TopicViewReportCallback implements Callback<ResponseBody> {

    public final TopicDetailActivity activity;

    public TopicViewReportCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // topicId is read when the reply arrives, so after a topic switch the log names the
        // current topic. Every status code, including error codes, is logged here.
        Log.i("TopicDetail", "visit of " + activity.topicId + " reported: " + response.code());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.w("TopicDetail", "visit of " + activity.topicId + " not reported", t);
    }
}
