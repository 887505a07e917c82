/*
 * Subclassing TypeToken lets Gson read the full generic type Map<String, Object> at run time.
 */
package app.ui.walletpay;

import com.google.gson.reflect.TypeToken;
import com.zaltelin.ui.wallet.WalletPayActivity;

import java.util.Map;

/** The type of the cashier's "orderInfo" (the signed fields of its pay order). */
public class OrderInfoTypeRef extends TypeToken<Map<String, Object>> {
    public OrderInfoTypeRef(WalletPayActivity activity) {
    }
}
