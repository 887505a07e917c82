/*
 * Holds a bill's bank card as Gson reads it; both fields stay null when the reply lacks those
 * keys, since nothing else sets them.
 */
package core.payment.wallet.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * The bank card of a bill: bank code and the last digits of the card.
 */
public class BankCardInfo {

    @SerializedName("bank_code")
    private String bankCode;
    @SerializedName("card_tail")
    private String cardTail;

    public String getBankCode() {
        return bankCode;
    }

    public String getCardTail() {
        return cardTail;
    }
}
