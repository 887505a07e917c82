/*
 * Holder for the nested Param type, a plain name and value.
 */
package shared.sdk.security.sign.param;

/** Request parameters as an error reply names them. */
public class SignParams {
    public static class Param {
        public String name;
        public String value;
    }
}
