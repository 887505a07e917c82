/*
 * Adds a negated string check and a collection isNotEmpty to the shared helpers the reservation
 * screens use.
 */
package app.core.api.util;

import java.util.Collection;

/**
 * The checks and error texts of the reservation screens (core.payment.common.support.util.CommonUtils').
 */
public class ParkingUtils extends core.payment.common.support.util.CommonUtils {

    /**
     * True exactly when the inherited isNotEmpty is false.
     */
    public static boolean isEmpty(String text) {
        return !isNotEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return isNotEmptyList(items);
    }
}
