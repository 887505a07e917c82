/*
 * Adds two methods to the shared CommonUtils. Both ignore their last argument and return the
 * parent's error text for the given code and body.
 */
package modules.sdk.common.core.utils;

import modules.sdk.net.error.parser.ParamCallback;

/** The app's CommonUtils with the error text the bank SMS screen asks for by parameter callback. */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    /** The error text of a failed reply (its message names the parameter). */
    public static String parseErrorMessage(int code, String body, ParamCallback callback) {
        // The String cast selects the parent's overload; a bare null would be ambiguous between
        // the two overloads.
        return parseErrorMessage(code, body, (String) null);
    }

    public static String signRequest(int code, String body, shared.sdk.security.sign.param.ParamSigner signer) {
        return parseErrorMessage(code, body, (String) null);
    }
}
