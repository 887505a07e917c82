/*
 * Maps a parameter named in an error reply to the text shown for it.
 */
package modules.sdk.net.error.parser;

/** Gives the text shown for a request parameter named in an error reply. */
public interface ParamCallback {
    String resolve(RequestParam.Item param);
}
