/*
 * Static helpers that both card list callbacks use, so the recharge and withdraw screens pick
 * cards, parse amounts and start card binding the same way; none of them keeps state, and every
 * result goes back through the views and the activity passed in.
 */
package app.parking.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;
import com.zaltelin.ui.wallet.preferences.PayTypeLayout;

import app.pay.CardTypeFormatter;
import app.pay.PayItem;
import core.app.bank.BankNameFormatter;
import lib.sdk.net.model.BankCard;
import lib.sdk.net.model.RealNameInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** What the recharge and withdraw screens share: the card row and sheet, the typed amount, the way to a new card. */
public class CardChoice {

    /** Puts the cards in the sheet and the row; returns the first bound card (chosen), or null. */
    public static BankCard show(List<BankCard> cards, PayTypeLayout sheet, TextView selectedText, View cardRow,
                                PayTypeLayout.PayTypeCallback callback) {
        // One PayItem per card, in the same order, so a sheet position is also an index into the
        // cards list; cards that are not bound still appear in the sheet.
        List<PayItem> items = new ArrayList<>();
        BankCard first = null;
        for (BankCard card : cards) {
            PayItem item = new PayItem();
            item.data = card;
            items.add(item);
            if (first == null && card.getStatus() == BankCard.STATUS_BOUND) {
                first = card;
            }
        }
        sheet.updatePayTypes(items, 2);
        sheet.setDisablePosition(-1);
        // With no bound card, first is null, and indexOf(null) gives -1 for a list without nulls.
        sheet.selectPosition(cards.indexOf(first));
        sheet.setPayTypeCallback(callback);
        cardRow.setOnClickListener(v -> sheet.setVisibility(View.VISIBLE));
        if (first != null) {
            selectedText.setText(name(first));
        }
        return first;
    }

    public static String name(BankCard card) {
        return BankNameFormatter.format(card.getBankCode()) + CardTypeFormatter.format(card.getCardType()) + "(" + card.getCardTail() + ")";
    }

    /** The typed amount (yuan, up to 2 decimals) in fen; -1 when it is no amount. */
    public static long fen(CharSequence text) {
        String value = text.toString();
        // Worked: "12.5" gives 1250, "7" gives 700 and "0" gives 0, while "", "12." and "1.234"
        // fail the pattern and give -1.
        return value.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(value).movePointRight(2).longValue() : -1;
    }

    /** A new card: with the identity on file (real name) or by opening the wallet first; back by "source". */
    public static void addCard(Activity activity, RealNameInfo info, int source) {
        Intent intent = new Intent(activity, AddBankCardWithoutIdentity.class);
        // The target class is given by name here, so a renamed class is not caught by the
        // compiler.
        if (!TextUtils.isEmpty(info.getRealName())) {
            intent.setClassName(activity, "com.zaltelin.ui.wallet.AddBankCardWithIdentity");
            intent.putExtra("user_real_name", info.getRealName());
        }
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }
}
