/*
 * Keeps a process-wide registry from pay_for values to PayHandler, plus the cashier's yuan
 * formatting. Businesses call register; getPayHandler looks a value up and falls back to a new
 * WalletOrderPayHandler for any pay_for nobody registered. Both registry methods synchronize on
 * the class, so registration and lookup can happen on different threads.
 */
package core.shared.payment.util;

import core.app.payment.handler.WalletOrderPayHandler;
import core.app.payment.handler.base.PayHandler;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The pay handlers by "pay_for" (a business registers its own; an unknown pay_for gets the plain
 * wallet handler) and the money text of the cashier.
 */
public class PayUtils {
    /**
     * Insertion-ordered; registering the same pay_for again replaces the handler.
     */
    private static final Map<String, PayHandler> HANDLERS = new LinkedHashMap<>();

    public static synchronized void register(String payFor, PayHandler handler) {
        HANDLERS.put(payFor, handler);
    }

    public static synchronized PayHandler getPayHandler(String payFor, String extendParams) {
        // A null or empty pay_for gives null rather than the wallet fallback.
        if (payFor == null || payFor.length() == 0) {
            return null;
        }
        PayHandler handler = HANDLERS.get(payFor);
        // The fallback is built on each call and never stored, so unregistered values do not grow
        // the registry.
        return handler != null ? handler : new WalletOrderPayHandler(payFor);
    }

    public static PayHandler findPayHandler(String payFor, String extendParams) {
        return getPayHandler(payFor, extendParams);
    }

    public static String formatAmount(double yuan) {
        return formatMoney(yuan);
    }

    /** Yuan with two decimals. */
    public static String formatMoney(double yuan) {
        // Rounds half-up on the decimal value, for example 3 becomes "3.00" and 12.5 becomes
        // "12.50"; Locale.CHINA keeps "." as the separator.
        return String.format(Locale.CHINA, "%.2f", yuan);
    }
}
