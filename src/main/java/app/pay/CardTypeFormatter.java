/*
 * Only 2 gives the credit name; 1, 0 or any other value gives the debit name, from either method.
 */
package app.pay;

/** The name of a card type (1 debit, 2 credit). */
public class CardTypeFormatter {
    public static String getCardTypeName(int cardType) {
        return format(cardType);
    }

    public static String format(int cardType) {
        return cardType == 2 ? "信用卡" : "储蓄卡";
    }
}
