/*
 * Static pass-throughs to SignUtils. signParams returns the signed map for sending, and a reply is
 * checked with verifySignature and unpacked with extractMap; none of them adds logic of its own.
 */
package app.pay.wallet.sign;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;

import java.util.Map;

/**
 * Signs the add-card requests and checks their replies (the wallet signing scheme of SignUtils).
 */
public class ApiSigner {

    public static Map<String, String> signParams(Map<String, String> params) {
        return SignUtils.buildParams(params);
    }

    public static boolean verifySignature(ApiResponse response) {
        return SignUtils.verifySign(response);
    }

    public static Map<String, String> extractMap(ApiResponse response) {
        return SignUtils.parseData(response);
    }
}
