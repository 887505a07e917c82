/*
 * Handles a successful rating submission on the feedback detail screen. The response body is never
 * read; its arrival alone triggers the update. The rating text shown comes from the type captured
 * at construction, so it shows what the user picked, not what the server returned.
 */
package shared.app.ui;

import android.view.View;

import com.zaltelin.ui.FeedbackDetailActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import shared.app.ui.widget.dialog.EvaluateDialog;

/**
 * 评价已提交：显示所给的评价，评价按钮收起
 */
public class FeedbackEvaluateConsumer implements Consumer<ResponseBody> {

    public final FeedbackDetailActivity activity;
    /**
     * The rating type as an int; it is turned into a string before EvaluateDialog.name looks it
     * up.
     */
    public final int type;

    public FeedbackEvaluateConsumer(FeedbackDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void accept(ResponseBody body) {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, "评价成功");
        activity.binding.evaluateText.setText("我的评价：" + EvaluateDialog.name(String.valueOf(type)));
        activity.binding.evaluateButton.setVisibility(View.GONE);
    }
}
