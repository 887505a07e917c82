/*
 * Closes the message dialog of the license upload page on either button and does nothing else.
 */
package core.parking.ui.wallet;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.parking.ui.widget.dialog.MessageDialog;

/**
 * 上传行驶证页的消息框：任一按钮关闭消息框
 */
public class MessageDialogListener implements MessageDialog.Listener {

    public final UploadCarIdentityPicActivity activity;

    public MessageDialogListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(MessageDialog dialog) {
        dialog.dismiss();
    }
}
