/*
 * Static text checks. Phone masking keeps the first three and last four characters, and the ID
 * check verifies the 18-character layout and its check character. isValidIdNumber and
 * isIdCardNumber run exactly the same check as isValidIdCard.
 */
package lib.app.text;

/**
 * Phone number masking and ID card number checks.
 */
public class PhoneMasker {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** Hides the middle four digits of an 11-digit phone number: 13812345678 -> 138****5678. */
    public static String mask(String phone) {
        // Null, or anything not exactly 11 characters long, comes back unchanged; the characters
        // are not checked to be digits.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * An 18-character resident ID number: 17 digits, then the check character computed from
     * them (a digit or X).
     */
    public static boolean isValidIdCard(String id) {
        // The regex gates the loop, so charAt(i) - '0' always yields 0 to 9 for the first 17
        // characters. A lowercase x is accepted as the last character.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum mod 11 picks the expected check character; for example, a sum of 13
        // gives index 2, which is 'X'.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isValidIdNumber(String id) {
        return isValidIdCard(id);
    }

    public static boolean isIdCardNumber(String id) {
        return isValidIdCard(id);
    }

    /** A pay password: six digits, not all equal and not a run (PasswordCompleteListener's rule). */
    public static boolean isValidPassword(String password) {
        return shared.app.ui.wallet.PasswordCompleteListener.isAcceptable(password);
    }
}
