/*
 * Saved-car picker built on CarPickerDialog. Picks go from onCarPicked to itemListener, and every
 * dismissal goes to actionListener through a listener set in the constructor. carList holds the
 * list to show; refreshCarList copies it into the parent's cars and redraws.
 */
package shared.app.view.dialog.common;

import android.content.Context;
import android.content.DialogInterface;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.dialog.CarPickerDialog;

import java.util.List;

/**
 * The saved-car list of the Shenyang pay card purchase: the chosen car goes to the item listener,
 * actionListener hears when the list closes.
 */
public class CarListDialog extends CarPickerDialog {

    public interface OnCarItemSelectedListener {
        void onCarSelected(Car car);
    }

    public interface OnDialogActionListener {
        void onDismiss();
    }

    public final OnCarItemSelectedListener itemListener;
    /**
     * Not final: it may be set after construction and is read only at dismissal; while it is null,
     * dismissals reach no one.
     */
    public OnDialogActionListener actionListener;
    /** The cars refreshCarList shows. */
    public List<Car> carList;

    public CarListDialog(Context context, OnCarItemSelectedListener itemListener, int themeResId, List<Car> cars) {
        super(context, themeResId, cars);
        this.itemListener = itemListener;
        this.carList = cars;
        // Registered here, so every dismissal, whatever causes it, is reported.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (actionListener != null) {
                    actionListener.onDismiss();
                }
            }
        });
    }

    /**
     * To show a new list, assign carList first and then call this; changing carList alone does not
     * redraw.
     */
    public void refreshCarList() {
        cars = carList;
        refresh();
    }

    @Override
    protected void onCarPicked(Car car) {
        if (itemListener != null) {
            itemListener.onCarSelected(car);
        }
    }
}
