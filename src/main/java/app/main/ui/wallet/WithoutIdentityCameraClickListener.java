/*
 * Sends the user from the add-card activity to the OCR camera activity to photograph a bank card,
 * with the photo written to the app's temporary image file and the outcome returned to the
 * add-card activity under request code 0.
 */
package app.main.ui.wallet;

import android.content.Intent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;

import core.app.util.AppUtils;

/**
 * Camera button of the card number: photographs the bank card into the temporary image file;
 * the result (request 0) is read for the card number.
 */
public class WithoutIdentityCameraClickListener implements View.OnClickListener {

    public AddBankCardWithoutIdentity activity;

    public WithoutIdentityCameraClickListener(AddBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number keypad, shown while the card field has focus, is closed before the screen is
        // left.
        activity.keyBoard.hide(null);
        Intent intent = new Intent(activity, CameraActivity.class);
        // The camera writes its photo to this path, and the handler for request 0 reads the card
        // from the same temporary file.
        intent.putExtra("outputFilePath", AppUtils.getTempImageFile(activity.getApplicationContext()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        activity.startActivityForResult(intent, 0);
    }
}
