/*
 * Plain holder for the two reply fields, public and snake-cased to match the reply keys, with
 * camel-case getters.
 */
package core.sdk.net.model;

/** Reply of the find-password SMS calls: the send's serial and the next step's temp code. */
public class TempCodeResult {
    public String serie_no;
    public String temp_code;

    public String getSerieNo() {
        return serie_no;
    }

    public String getTempCode() {
        return temp_code;
    }
}
