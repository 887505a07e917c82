/*
 * Reply model read through status; bank_card_id keeps the JSON key as its field name.
 */
package shared.sdk.pay.model;

/** Reply of the open-wallet SMS check: status 2 = set the pay password next, 1 = still being processed. */
public class AuthResult {
    public int status;
    public String bank_card_id;

    public int getStatus() {
        return status;
    }
}
