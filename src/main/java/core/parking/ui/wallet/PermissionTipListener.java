/*
 * On "知道了", closes the permission tip and finishes the upload activity, which ends the car-binding
 * flow.
 */
package core.parking.ui.wallet;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * “成功开启查看停车记录权限”提示的“知道了”：关闭提示并离开页面（关闭时广播车辆绑定成功）
 */
public class PermissionTipListener implements ConfirmDialog.Listener {

    public final UploadCarIdentityPicActivity activity;

    public PermissionTipListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
