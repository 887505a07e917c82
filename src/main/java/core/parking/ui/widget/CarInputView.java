/*
 * Adapts PlateInputView to the pay card purchase page by forwarding its protected hooks to a
 * CarInputQueryListener. The public setters wrap the base class's protected visibility and fill
 * methods under the names the page uses. A cursor move caused by a touch produces two calls in a
 * fixed order: onInputFocus first, then onPayWaySelected with wePayReg true. Moves after typing or
 * deleting produce only onPayWaySelected with false.
 */
package core.parking.ui.widget;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

/**
 * Plate input of the pay card purchase page. Each cursor move is reported as onPayWaySelected with
 * the cell and whether the user touched it (the page opens the keyboard again for a touch); a touch
 * on a cell is also reported as onInputFocus and a completed plate as onInputBlur.
 */
public class CarInputView extends PlateInputView {

    public interface CarInputQueryListener {
        void onTextChanged(String carNum);

        /** The add-car button. */
        void onAddCar();

        /**
         * wholePlate is an int, not a plate string.
         */
        void onCarClick(Car car, int wholePlate);

        /** The cursor moved to a cell (1-based); wePayReg: the user touched the cell. */
        void onPayWaySelected(int wayType, boolean wePayReg);

        void onInputFocus();

        void onInputBlur();
    }

    /**
     * Final and used unchecked by every hook, so it must not be null.
     */
    public final CarInputQueryListener listener;

    /**
     * newEnergy decides whether the input starts with 8 cells.
     */
    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, newEnergy);
        this.listener = listener;
    }

    public void setCarListVisible(boolean visible) {
        setHistoryButtonVisible(visible);
    }

    public void setAddCarVisible(boolean visible) {
        setAddButtonVisible(visible);
    }

    public void setTitleVisible(boolean visible) {
        setHeaderVisible(visible);
    }

    public void setColorVisible(boolean visible) {
        setColorIconVisible(visible);
    }

    /** Redraws the cells (the cursor cell marked). */
    public void refreshInputState() {
        refreshCells();
    }

    /** Shows a saved plate. */
    public void setHistoryCar(String carNum) {
        // fill switches the new-energy mode to match the plate's length and does not report a
        // cursor move.
        fill(carNum);
    }

    public void inputChar(String ch, int position) {
        input(ch, position);
    }

    public void deleteChar(int position) {
        delete(position);
    }

    @Override
    protected void onPlateChanged(String plate) {
        // Fired after every input, delete, fill and clear, with the plate typed so far.
        listener.onTextChanged(plate);
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        // Only a touch is reported as focus; cursor moves caused by typing skip onInputFocus.
        if (byTouch) {
            listener.onInputFocus();
        }
        listener.onPayWaySelected(position, byTouch);
    }

    @Override
    protected void onPlateCompleted() {
        // Fired only when the last cell is typed and every cell is filled.
        listener.onInputBlur();
    }

    @Override
    protected void onAddClicked() {
        listener.onAddCar();
    }
}
