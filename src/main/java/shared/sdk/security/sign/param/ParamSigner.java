/*
 * Single-method interface; implementations turn one Param into its display text.
 */
package shared.sdk.security.sign.param;

/** Gives the text shown for a request parameter named in an error reply. */
public interface ParamSigner {
    String sign(SignParams.Param param);
}
