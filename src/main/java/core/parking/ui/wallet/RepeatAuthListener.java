/*
 * Handles the dialog shown when the plate is already authenticated. Cancel only closes it; confirm
 * resubmits the same data as a manual-review request.
 */
package core.parking.ui.wallet;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.parking.ui.widget.dialog.TwoButtonDialog;

/**
 * 重复认证提示：确认则转为提交人工审核（重新打开可编辑的信息确认框），取消则关闭
 */
public class RepeatAuthListener implements TwoButtonDialog.Listener {

    public final UploadCarIdentityPicActivity activity;

    public RepeatAuthListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(TwoButtonDialog dialog) {
        dialog.dismiss();
        // Set before onCommitClick, so the resubmission carries need_review "1".
        activity.needReview = true;
        activity.onCommitClick(null);
    }
}
