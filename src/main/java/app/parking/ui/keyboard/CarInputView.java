/*
 * Wraps the shared plate input and reports its events to the page's listener. The typing flag
 * gates cursor reports. It turns on at the first touch-driven cursor move and stays on until clear
 * or setHistoryCar, so programmatic moves before that are not sent to the page.
 */
package app.parking.ui.keyboard;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * Plate input of the legacy month card purchase. Once the user has touched a cell, each cursor
 * move is reported as onCellClick so the page shows the keyboard for that cell.
 */
public class CarInputView extends PlateInputView {

    public interface CarInputQueryListener {
        void onHistoryCarSelected(Car car, int index);

        void onFocusRequested();

        void onTextChanged(String carNum);

        void onCleared();

        void onCellClick(int index, boolean newEnergy);

        void onChooseCar();
    }

    public final CarInputQueryListener listener;
    /** The user is typing: cursor moves follow with the keyboard. */
    private boolean typing;

    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, newEnergy);
        this.listener = listener;
    }

    public void setHistoryEnabled(boolean enabled) {
        setHistoryButtonVisible(enabled);
    }

    public void setNewEnergyEnabled(boolean enabled) {
        setNewEnergyCellEnabled(enabled);
    }

    public void setColorSelectEnabled(boolean enabled) {
        setColorIconVisible(enabled);
    }

    public void setAddCarEnabled(boolean enabled) {
        setAddButtonVisible(enabled);
    }

    @Override
    public void input(String ch, int index) {
        super.input(ch, index);
    }

    @Override
    public void delete(int index) {
        super.delete(index);
    }

    /**
     * Typing is reset before clearAll, so any cursor move caused by the clearing is not reported
     * as a cell click.
     */
    public void clear() {
        typing = false;
        clearAll();
    }

    public void setHistoryCar(String carNum) {
        typing = false;
        fill(carNum);
    }

    /** Puts the cursor on the first empty cell as if it was touched. */
    public void requestInputFocus() {
        // The index passed is the plate length plus one, so a four-character plate such as 京A12
        // gives 5.
        onCellClicked(getCarNum().length() + 1);
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        // Or-assigned so that a later programmatic move cannot turn typing back off; only clear
        // and setHistoryCar reset it.
        typing |= byTouch;
        if (typing) {
            listener.onCellClick(position, newEnergy);
        }
    }

    @Override
    protected void onPlateChanged(String plate) {
        if (listener != null) {
            listener.onTextChanged(plate);
        }
    }

    @Override
    protected void onHistoryClicked() {
        listener.onChooseCar();
    }

    @Override
    protected void onClearClicked() {
        // Clearing runs before onCleared, so the typing flag is already off when the page reacts.
        clear();
        listener.onCleared();
    }
}
