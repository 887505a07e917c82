/*
 * Turns a tap on a consultation row into an info dialog that shows the question followed by the
 * reply, or a waiting note while the consultation is unanswered.
 */
package project.app.view;

import com.zaltelin.ui.SeekAdviceActivity;

import core.app.util.AppUtils;
import core.parking.ui.widget.dialog.ConfirmDialog;
import project.app.view.adapter.SeekAdviceAdapter;
import project.common.core.model.Consultation;

/**
 * 打开一个咨询：问题和客服的回复
 */
public class SeekAdviceItemListener implements SeekAdviceAdapter.OnItemListener {

    public final SeekAdviceActivity activity;

    public SeekAdviceItemListener(SeekAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(int position) {
        // position must be a valid index into activity.advices, since it is used directly as the
        // list index.
        Consultation advice = activity.advices.get(position);
        // A null reply and an empty reply both count as unanswered.
        String reply = advice.reply == null || advice.reply.isEmpty() ? "客服还未回复，请耐心等待" : "客服回复：" + advice.reply;
        AppUtils.showInfoDialog(activity, "我的咨询", advice.content + "\n\n" + reply, "知道了", true, true, true,
                new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // The single button only closes the dialog and changes nothing else.
                        dialog.dismiss();
                    }
                });
    }
}
