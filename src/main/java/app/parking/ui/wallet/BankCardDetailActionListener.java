/*
 * Opens the unbind card screen from the card detail screen and passes the detail activity's
 * current bankCardId as an intent extra; the detail screen stays open underneath.
 */
package app.parking.ui.wallet;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.wallet.BankCardDetailActivity;
import com.zaltelin.ui.wallet.UnbindBankCardActivity;

/** "解除绑定": the pay password screen that unbinds this card. */
public class BankCardDetailActionListener implements View.OnClickListener {
    public BankCardDetailActivity activity;

    public BankCardDetailActionListener(BankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UnbindBankCardActivity.class);
        // The id is read when the click happens, so it must already be set on the activity by
        // then.
        intent.putExtra("bankCardID", activity.bankCardId);
        activity.startActivity(intent);
    }
}
