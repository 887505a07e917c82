/*
 * Narrows the picker to a plate-number callback. The base dialog closes the list and calls
 * onCarPicked, which passes the picked car's number to the listener.
 */
package core.parking.ui.widget.dialog;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import java.util.List;

/**
 * The saved-car list of the licence upload and parking record pages: the chosen plate goes to the
 * listener.
 */
public class CarListDialog extends CarPickerDialog {

    public interface CarListDialogListener {
        void onCarSelected(String car);
    }

    public final CarListDialogListener listener;

    public CarListDialog(Context context, CarListDialogListener listener, int themeResId, List<Car> cars) {
        super(context, themeResId, cars);
        this.listener = listener;
    }

    @Override
    protected void onCarPicked(Car car) {
        // With no listener, a pick only closes the list.
        if (listener != null) {
            listener.onCarSelected(car.getCarNum());
        }
    }
}
