/*
 * Hides the custom keyboard and starts the OCR CameraActivity for a bank card photo; the result
 * comes back to the add-card screen's onActivityResult under request code 0.
 */
package app.main.ui.wallet;

import android.content.Intent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.zaltelin.ui.wallet.AddBankCardWithIdentity;

import core.app.util.AppUtils;

/** Camera button of the card number: photographs the card into the temporary image file (request 0). */
public class CameraClickListener implements View.OnClickListener {
    public AddBankCardWithIdentity activity;

    public CameraClickListener(AddBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyBoard.hide(null);
        Intent intent = new Intent(activity, CameraActivity.class);
        // The absolute path of the app's temporary image file tells the camera where to write the
        // photo.
        intent.putExtra("outputFilePath", AppUtils.getTempImageFile(activity.getApplicationContext()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        activity.startActivityForResult(intent, 0);
    }
}
