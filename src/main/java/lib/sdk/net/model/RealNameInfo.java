/*
 * Gson-filled real-name data of the wallet owner; getIdentityStatusText maps identityStatus to the
 * text shown to the user.
 */
package lib.sdk.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Real-name information of the wallet owner. identityStatus: 0 no ID card pictures on file,
 * 1 pictures on file, 2 the ID card on file has expired.
 */
public class RealNameInfo {

    public static final int IDENTITY_NONE = 0;
    public static final int IDENTITY_UPLOADED = 1;
    public static final int IDENTITY_EXPIRED = 2;

    @SerializedName("real_name")
    private String realName;
    /** The ID number as the server shows it (masked). */
    @SerializedName("cert_no")
    private String certNo;
    @SerializedName("identity_status")
    private int identityStatus;

    public String getRealName() {
        return realName;
    }

    public String getCertNo() {
        return certNo;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    /** The text shown for identityStatus. */
    public String getIdentityStatusText() {
        // Any value other than 1 or 2, including the 0 left by a missing identity_status key and
        // any unlisted code, falls to the default 未上传 (not uploaded).
        switch (identityStatus) {
            case IDENTITY_UPLOADED:
                return "已上传";
            case IDENTITY_EXPIRED:
                return "已过期";
            default:
                return "未上传";
        }
    }
}
