/*
 * Handles both buttons of the car identity dialog on the me page. Both buttons dismiss the dialog,
 * and confirm then starts the licence upload screen from the me layout's context.
 */
package lib.app.ui.listener;

import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.preferences.MeLayout;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import lib.app.ui.widget.dialog.CarIdentityDialog;

/**
 * 我的页车辆认证提示：确认后去上传行驶证，取消则关闭提示
 */
public class CarIdentityListener implements CarIdentityDialog.OnButtonClickListener {

    public final MeLayout meLayout;

    public CarIdentityListener(MeLayout meLayout) {
        this.meLayout = meLayout;
    }

    @Override
    public void onCancel(CarIdentityDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(CarIdentityDialog dialog) {
        // Dismissing first means the dialog is closed before the new screen opens.
        dialog.dismiss();
        // The screen is started from the me layout's view context, so the listener needs no
        // activity of its own.
        Context context = meLayout.getContext();
        Intent intent = new Intent(context, UploadCarIdentityPicActivity.class);
        context.startActivity(intent);
    }
}
