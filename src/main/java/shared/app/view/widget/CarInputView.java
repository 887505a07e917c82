/*
 * Plate input built on PlateInputView, with thin wrappers that rename the parent's button and
 * editing calls. Three parent callbacks are forwarded to the listener: onPlateChanged as
 * onInputChanged, onCursorMoved as onInputClick, and onAddClicked as onAddCar.
 */
package shared.app.view.widget;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * Plate input of the Shenyang pay card purchase. Each cursor move is reported as onInputClick
 * with the cell (1-based) and whether the user touched it.
 */
public class CarInputView extends PlateInputView {

    public interface CarInputQueryListener {
        void onAddCar();

        void onInputChanged(String curValue);

        void onCarSelected(Car car, int maxCount);

        void onInputClick(int count, boolean changed);

        void onListShow();

        void onListDismiss();
    }

    /**
     * Set once at construction; every forwarding callback below calls it directly.
     */
    public final CarInputQueryListener listener;

    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, newEnergy);
        this.listener = listener;
    }

    public void setShowAddCar(boolean show) {
        setAddButtonVisible(show);
    }

    public void setShowHistory(boolean show) {
        setHistoryButtonVisible(show);
    }

    public void setShowSwitch(boolean show) {
        setHeaderVisible(show);
    }

    /** Whether the colour can be changed in the view (its colour icon shows); the page shows its own. */
    public void setEditable(boolean editable) {
        setColorIconVisible(editable);
    }

    /** Closes the saved-plate list: the cells are drawn again. */
    public void hideCarList() {
        // Redrawing the cells is the whole step; CarDialogActionListener calls it when the
        // saved-car list closes.
        refreshCells();
    }

    public void setCarNum(String carNum) {
        fill(carNum);
    }

    /**
     * position is the cell the key goes to, as the keyboard reported it.
     */
    public void inputChar(String ch, int position) {
        input(ch, position);
    }

    public void deleteChar(int position) {
        delete(position);
    }

    @Override
    protected void onPlateChanged(String plate) {
        listener.onInputChanged(plate);
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        // newEnergy is not forwarded; the listener sees only the cell and whether the move came
        // from a touch.
        listener.onInputClick(position, byTouch);
    }

    @Override
    protected void onAddClicked() {
        listener.onAddCar();
    }
}
