/*
 * Joins a region and an address into one line without repeating the region.
 */
package core.parking.helper;

import android.text.TextUtils;

/**
 * The address line of a park.
 */
public class ParkAddressFormatter {

    /**
     * Region and address joined, e.g. "海淀区" + "中关村大街1号". A region the address already
     * starts with is not repeated.
     */
    public static String format(String region, String address) {
        if (TextUtils.isEmpty(region)) {
            return address == null ? "" : address;
        }
        if (TextUtils.isEmpty(address)) {
            return region;
        }
        // A region "X区" with the address "X区Y路" returns the address unchanged; the check is a
        // plain prefix match.
        if (address.startsWith(region)) {
            return address;
        }
        return region + address;
    }
}
