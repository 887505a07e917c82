/*
 * Starts the ID-picture upload screen from the real-name screen, passing the name currently shown
 * there as user_real_name.
 */
package lib.app.ui.wallet;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.wallet.UploadIdentityPicActivity;
import com.zaltelin.ui.wallet.WalletRealNameActivity;

/**
 * ID card pictures row of the real-name screen: opens the upload screen for the owner's name.
 */
public class IdentityClickListener implements View.OnClickListener {

    public WalletRealNameActivity activity;

    public IdentityClickListener(WalletRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UploadIdentityPicActivity.class);
        // The name is read from the text view at click time, so it reflects the latest text shown
        // there, such as the name RealNameInfoCallback sets.
        intent.putExtra("user_real_name", activity.realNameText.getText().toString());
        activity.startActivity(intent);
    }
}
