/*
 * Exposes LocationHelper's static plate helpers under this name by extending it; getIconRes simply
 * forwards to getPlateColorIcon.
 */
package lib.app.plate;

import core.parking.helper.LocationHelper;

/**
 * Plate checks and plate-colour icons (LocationHelper's).
 */
public class PlateUtil extends LocationHelper {

    public static int getIconRes(int plateColor) {
        return getPlateColorIcon(plateColor);
    }
}
