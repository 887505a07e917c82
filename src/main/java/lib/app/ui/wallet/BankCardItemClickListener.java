/*
 * On a tap, takes the tapped row's item from the adapter. If it is a bank card, it starts the card
 * detail screen by class name with three extras from that card. Rows holding anything else are
 * ignored.
 */
package lib.app.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltelin.ui.wallet.WalletBankCardActivity;

import lib.sdk.net.model.BankCard;

/**
 * Tap on a card of the list: opens its details with "bandCardID", "bankCode" and "cardType".
 */
public class BankCardItemClickListener implements AdapterView.OnItemClickListener {

    public WalletBankCardActivity activity;

    public BankCardItemClickListener(WalletBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // instanceof is false for null too, so an empty row is skipped along with any non-card
        // item.
        if (!(item instanceof BankCard)) {
            return;
        }
        BankCard card = (BankCard) item;
        Intent intent = new Intent();
        // The target is named by a string, so a rename of that class shows up only at run time.
        intent.setClassName(activity, "com.zaltelin.ui.wallet.BankCardDetailActivity");
        // These extra keys must match, spelling included, the keys the detail screen reads.
        intent.putExtra("bandCardID", card.getId());
        intent.putExtra("bankCode", card.getBankCode());
        intent.putExtra("cardType", card.getCardType());
        activity.startActivity(intent);
    }
}
