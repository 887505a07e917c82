package modules.app.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.rallenex.biz_apollo.bo.Car;

import java.util.List;

import core.parking.ui.widget.dialog.CarPickerDialog;

/** The saved-car list of the parking month-card service page; the chosen car goes to the listener. */
public class CarListDialog extends CarPickerDialog {

    public interface CarSelectListener {
        void onCarSelected(Car car);
    }

    public final CarSelectListener listener;
    public List<Car> carList;
    public DialogInterface.OnDismissListener dismissListener;

    public CarListDialog(Context context, CarSelectListener listener, int themeResId, List<Car> cars) {
        super(context, themeResId, cars);
        this.listener = listener;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    /** Shows the cars set in carList. */
    public void refreshList() {
        // carList must be set first; it replaces the base class's cars list rather than being
        // merged into it.
        cars = carList;
        refresh();
    }

    @Override
    protected void onCarPicked(Car car) {
        listener.onCarSelected(car);
    }
}
