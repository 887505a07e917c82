/*
 * data must be cast according to type before use; nothing here checks that the two match.
 */
package app.pay;

/** A row of the pay-type sheet: type 1 the balance (data WalletAccount), 0 a bank card (data BankCard). */
public class PayItem {
    public int type;
    public Object data;
}
