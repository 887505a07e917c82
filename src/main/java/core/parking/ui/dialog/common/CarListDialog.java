/*
 * Adapts CarPickerDialog to the pay card purchase page. The base dialog's pick hook is forwarded
 * to selectListener. The dialog's own dismiss listener forwards to dismissCallback, which may be
 * set or swapped after construction because it is read only when the dialog closes.
 */
package core.parking.ui.dialog.common;

import android.content.Context;
import android.content.DialogInterface;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.dialog.CarPickerDialog;

import java.util.List;

/**
 * The saved-car list of the pay card purchase page: the chosen car goes to the select callback,
 * and dismissCallback hears when the list closes.
 */
public class CarListDialog extends CarPickerDialog {

    public interface CarSelectListener {
        void onCarSelected(Car car);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public final CarSelectListener selectListener;
    /**
     * Not final and null by default; it is checked on every dismiss, so leaving it unset is
     * allowed.
     */
    public DismissCallback dismissCallback;

    public CarListDialog(Context context, CarSelectListener selectListener, int themeResId, List<Car> cars) {
        super(context, themeResId, cars);
        this.selectListener = selectListener;
        // This takes the dialog's single OnDismissListener slot, so a later setOnDismissListener
        // call would replace it and dismissCallback would stop being called.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });
    }

    /** Shows the current cars. */
    public void refreshCars() {
        refresh();
    }

    @Override
    protected void onCarPicked(Car car) {
        // With a null listener, a pick does nothing beyond what the base dialog itself does.
        if (selectListener != null) {
            selectListener.onCarSelected(car);
        }
    }
}
