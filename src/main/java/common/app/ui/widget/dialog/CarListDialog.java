/*
 * Adapts CarPickerDialog for the purchase page: a picked car goes first to itemClickListener as
 * the whole Car, then to listener as its plate number.
 */
package common.app.ui.widget.dialog;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.dialog.CarPickerDialog;

import java.util.List;

/**
 * The saved-car list of the in-road month card purchase page. The chosen car goes to
 * itemClickListener, its plate to the listener.
 */
public class CarListDialog extends CarPickerDialog {

    public interface CarListDialogListener {
        void onResult(String carNumber);
    }

    public interface CarListItemClickListener {
        void onItemClick(Car car);
    }

    public final CarListDialogListener listener;
    /**
     * Set after construction and may stay null; both listeners are checked before each call.
     */
    public CarListItemClickListener itemClickListener;

    public CarListDialog(Context context, CarListDialogListener listener, int themeResId, List<Car> cars) {
        super(context, themeResId, cars);
        this.listener = listener;
    }

    /** Shows the cars set in cars. */
    public void refreshList() {
        refresh();
    }

    @Override
    protected void onCarPicked(Car car) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(car);
        }
        // Called after itemClickListener, even when that one is null, so an onResult handler sees
        // any state onItemClick has already set.
        if (listener != null) {
            listener.onResult(car.getCarNum());
        }
    }
}
