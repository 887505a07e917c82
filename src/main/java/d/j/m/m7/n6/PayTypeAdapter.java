/*
 * Shows each PayItem of the pay-type sheet as one text row with a tick. As the casts in getView
 * require, a type 1 item must carry a WalletAccount and any other type a BankCard. The host marks
 * rows by setting selectedPosition and disablePosition, which start at -1 (no row), and then
 * notifying.
 */
package d.j.m.m7.n6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import app.pay.CardTypeFormatter;
import app.pay.PayItem;
import common.net.api.model.wallet.WalletAccount;
import core.app.bank.BankNameFormatter;
import core.shared.payment.util.PayUtils;
import lib.sdk.net.model.BankCard;

import java.util.List;

/**
 * Rows of the pay-type sheet: the balance (with what is left) and each card (bank, type, last
 * digits; "处理中" while binding). The selected row is ticked; the disabled row is greyed.
 */
public class PayTypeAdapter extends BaseAdapter {
    public Context context;
    public List<PayItem> payTypes;
    public int selectedPosition = -1;
    public int disablePosition = -1;
    public int mode;

    public PayTypeAdapter(Context context, List<PayItem> payTypes) {
        this.context = context;
        this.payTypes = payTypes;
    }

    @Override
    public int getCount() {
        return payTypes == null ? 0 : payTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.pay_type_item, parent, false);
        PayItem item = payTypes.get(position);
        String text;
        if (item.type == 1) {
            // The balance is divided by 100.0 before formatting, so a balance of 1234 is formatted
            // as 12.34.
            text = "余额(剩余¥" + PayUtils.formatMoney(((WalletAccount) item.data).getBalance() / 100.0) + ")";
        } else {
            BankCard card = (BankCard) item.data;
            // The row text is the bank name, the card type and the tail in brackets; a
            // dealingStatus of 1 appends " 处理中".
            text = BankNameFormatter.format(card.getBankCode()) + CardTypeFormatter.format(card.getCardType())
                    + "(" + card.getCardTail() + ")" + (card.getDealingStatus() == 1 ? " 处理中" : "");
        }
        TextView name = view.findViewById(R.id.pay_type_name);
        name.setText(text);
        // Only the text view is disabled, which greys the row's name.
        name.setEnabled(position != disablePosition);
        // INVISIBLE rather than GONE keeps the tick's space in the row when it is hidden.
        view.findViewById(R.id.pay_type_check).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
