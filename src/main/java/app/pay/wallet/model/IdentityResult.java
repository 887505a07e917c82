/*
 * Read-only holder that Gson fills from real_name and identity_id; either getter returns null when
 * the reply omits its field.
 */
package app.pay.wallet.model;

import com.google.gson.annotations.SerializedName;

/** The identity on file of the wallet: real name and ID number. */
public class IdentityResult {
    @SerializedName("real_name")
    private String realName;
    @SerializedName("identity_id")
    private String identityId;

    public String getRealName() {
        return realName;
    }

    public String getIdentityId() {
        return identityId;
    }
}
