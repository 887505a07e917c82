/*
 * Subclass of the core car picker dialog that overrides onCarPicked to pass each pick on. The pick
 * goes first to pickListener, which is required, then to pickCallback, which is optional.
 * refreshCars exposes the base dialog's refresh publicly.
 */
package lib.app.ui.dialog.picker;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import java.util.List;

/**
 * The user's saved cars to pick the reservation's plate from (core's car list): a pick goes to
 * the pick listener, then to pickCallback.
 */
public class CarPickerDialog extends core.parking.ui.widget.dialog.CarPickerDialog {

    public interface OnCarPickListener {
        void onCarPicked(Car car);
    }

    /** Told after a car was picked. */
    public interface PickCallback {
        void onPicked();
    }

    public final OnCarPickListener pickListener;
    public PickCallback pickCallback;

    public CarPickerDialog(Context context, OnCarPickListener pickListener, int themeResId, List<Car> cars) {
        super(context, themeResId, cars);
        this.pickListener = pickListener;
    }

    public void refreshCars() {
        refresh();
    }

    @Override
    protected void onCarPicked(Car car) {
        // pickListener must not be null. It runs first, so pickCallback is told only after the
        // pick has been handed on; a null pickCallback is skipped.
        pickListener.onCarPicked(car);
        if (pickCallback != null) {
            pickCallback.onPicked();
        }
    }
}
