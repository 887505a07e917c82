/*
 * Gson-filled bank card of the wallet. The getters expose the raw fields, getCardNo returns the
 * same tail digits as getCardTail, and getDealingStatus turns status into a 1 or 0 flag.
 */
package lib.sdk.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bank card bound (or being bound) to the wallet.
 */
public class BankCard {

    /** Binding in progress. */
    public static final int STATUS_BINDING = 1;
    /** Bound. */
    public static final int STATUS_BOUND = 2;

    @SerializedName("bank_card_id")
    private String id;
    @SerializedName("bank_code")
    private String bankCode;
    /** 1 debit (储蓄卡), 2 credit (信用卡). */
    @SerializedName("card_type")
    private int cardType;
    @SerializedName("card_tail")
    private String cardTail;
    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardTail() {
        return cardTail;
    }

    public int getStatus() {
        return status;
    }

    /** The card number as the wallet shows it (its last four digits). */
    public String getCardNo() {
        return cardTail;
    }

    /** 1 while the binding is still being processed (the card can't pay yet). */
    public int getDealingStatus() {
        // Only STATUS_BINDING gives 1. STATUS_BOUND, the 0 left by a missing key, and any other
        // value all give 0.
        return status == STATUS_BINDING ? 1 : 0;
    }
}
