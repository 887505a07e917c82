/*
 * Extends the shared car picker with a delete listener and an optional pick listener. Picks are
 * forwarded to itemClickListener only when it has been set; otherwise they are dropped.
 */
package app.parking.ui.dialog.car;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.dialog.CarPickerDialog;

import java.util.List;

/**
 * The user's saved cars to pick a plate from (self-pay history).
 */
public class CarListDialog extends CarPickerDialog {

    public interface CarListDialogListener {
        void onCarDeleted(String carId);
    }

    public interface CarListItemClickListener {
        void onItemClick(Car car);
    }

    public final CarListDialogListener listener;
    /**
     * Assigned after construction and null until then.
     */
    public CarListItemClickListener itemClickListener;

    public CarListDialog(Context context, CarListDialogListener listener, int themeResId, List<Car> cars) {
        super(context, themeResId, cars);
        this.listener = listener;
    }

    /**
     * Delegates to the picker's own refresh of its car list.
     */
    public void refreshList() {
        refresh();
    }

    @Override
    protected void onCarPicked(Car car) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(car);
        }
    }
}
