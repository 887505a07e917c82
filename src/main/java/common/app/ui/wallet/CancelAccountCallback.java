/*
 * Runs when the signed cancel-wallet request succeeds: it shows a confirmation toast and returns
 * to WalletActivity.
 */
package common.app.ui.wallet;

import android.content.Intent;
import android.widget.Toast;

import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletSettingActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * Reply of cancelling the wallet: back to the wallet screen, which reloads the (closed) wallet.
 */
public class CancelAccountCallback extends SignedCallback<WalletSettingActivity> {

    public CancelAccountCallback(WalletSettingActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        Toast.makeText(activity, "钱包已注销", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, WalletActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes the screens above an existing WalletActivity and
        // delivers the intent to it instead of stacking a new copy; finish then closes the
        // settings screen itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
