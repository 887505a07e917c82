/*
 * Immutable pair of a plate and its colour code; it is Serializable so it can be passed between
 * screens in an Intent.
 */
package app.base.data.model;

import java.io.Serializable;

/**
 * A plate with one of its colours, a car the user can pay for.
 */
public class CarLicenseItem implements Serializable {

    public final String carId;
    public final int plateColor;

    public CarLicenseItem(String carId, int plateColor) {
        this.carId = carId;
        this.plateColor = plateColor;
    }
}
