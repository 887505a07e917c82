/*
 * Read-only holder that Gson fills from the check reply. A reply without support_flag reads as 0,
 * the not-supported value, and card_type is kept as a string.
 */
package app.pay.wallet.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a card number check: the bank, the card type ("1" debit, "2" credit) and whether the
 * wallet supports binding it (support flag 0 = not supported).
 */
public class CardInfo {

    @SerializedName("bank_code")
    private String bankCode;
    @SerializedName("card_type")
    private String cardType;
    @SerializedName("support_flag")
    private int supportFlag;

    public String getBankCode() {
        return bankCode;
    }

    public String getCardType() {
        return cardType;
    }

    public int getSupportFlag() {
        return supportFlag;
    }
}
