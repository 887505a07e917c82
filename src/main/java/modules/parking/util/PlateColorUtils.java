/*
 * Both methods return the same icon resource from LocationHelper for a plate colour code; only
 * their names differ.
 */
package modules.parking.util;

import core.parking.helper.LocationHelper;

/**
 * Plate colour icons of the arrears screens.
 */
public class PlateColorUtils {

    public static int getPlateIcon(int plateColor) {
        return LocationHelper.getPlateColorIcon(plateColor);
    }

    public static int getColorIcon(int plateColor) {
        return LocationHelper.getPlateColorIcon(plateColor);
    }
}
