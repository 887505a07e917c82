/*
 * Wraps a car list and finds a car by its plate number.
 */
package core.parking.ui.widget.dialog;

import com.rallenex.biz_apollo.bo.Car;

import java.util.ArrayList;

/**
 * The cars a user can pick from in the car list dialog.
 */
public class CarGroupModel {

    public final ArrayList<Car> cars;

    public CarGroupModel(ArrayList<Car> cars) {
        // A null list becomes an empty one, so iterating never needs a null check. A given list is
        // kept as the same object.
        this.cars = cars == null ? new ArrayList<Car>() : cars;
    }

    /** The car with this plate number, or null. */
    public Car findByPlate(String plateNumber) {
        for (Car car : cars) {
            // Null cars and a null plate never match; the first match in list order wins.
            if (car != null && plateNumber != null && plateNumber.equals(car.getPlateNumber())) {
                return car;
            }
        }
        return null;
    }
}
