/*
 * On "知道了", closes the upload-success tip and finishes the upload activity, which returns to the
 * parking detail screen.
 */
package core.parking.ui.wallet;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * “上传成功，点击停车图片即可查看”提示的“知道了”：关闭提示并回到停车详情（关闭时广播车辆绑定成功）
 */
public class UploadTipListener implements ConfirmDialog.Listener {

    public final UploadCarIdentityPicActivity activity;

    public UploadTipListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
