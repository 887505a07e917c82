/*
 * Gson model of a send-code reply; Gson fills the private fields through their JSON keys, and only
 * the getters expose them.
 */
package shared.pay.net.model.sms;

import com.google.gson.annotations.SerializedName;

/** A sent wallet SMS code: the (masked) phone it went to and its serial. */
public class SmsSendResult {
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("sms_send_no")
    private String smsSendNo;

    public String getMobile() {
        return mobile;
    }

    public String getSmsSendNo() {
        return smsSendNo;
    }
}
