/*
 * Wraps the base plate input view for the self-pay screen: its public setters forward to the
 * protected base methods, and the base view's cursor, history, clear and action hooks go to the
 * listener given at construction. The listener is never checked for null, so one must be passed.
 */
package app.parking.ui.widget;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * Plate input of the self-pay screen: a tip with the history button, the cells, clear and the
 * query button. The keys to show for a cell go to the screen through onKeyboardSwitch.
 */
public class CarInputView extends PlateInputView {

    public interface CarInputQueryListener {
        void onInputStart();

        /** The query button with the plate typed so far. */
        void onQuery(String input);

        void onCarSelected(Car car, int plateType);

        /**
         * Called with a cell position and whether the keyboard should hide; this view always
         * passes false.
         */
        void onKeyboardSwitch(int retained, boolean isHide);

        void onClearClick();

        void onHistoryClick();
    }

    public final CarInputQueryListener listener;

    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, false);
        this.listener = listener;
        // This is the same setting that setNewEnergyVisible changes later.
        setNewEnergyCellEnabled(newEnergy);
    }

    public void setTipText(String tip) {
        setTip(tip);
    }

    public void setBtnText(String text) {
        setActionText(text);
    }

    public void setNewEnergyVisible(boolean visible) {
        setNewEnergyCellEnabled(visible);
    }

    public void setHistoryVisible(boolean visible) {
        setHistoryButtonVisible(visible);
    }

    public void inputCode(String code, int index) {
        input(code, index);
    }

    public void deleteCode(int index) {
        delete(index);
    }

    /** Empties the plate; the province keys come back for the first cell. */
    public void clearInput() {
        clearAll();
        // Reports the cursor position after clearAll, so the screen can show the keys for that
        // cell.
        listener.onKeyboardSwitch(cursor, false);
    }

    /** Shows a chosen history car's plate. */
    public void setHistoryCar(String carId) {
        fill(carId);
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        // Only a touch landing on position 1 counts as the start of input; every cursor move,
        // touched or not, still switches the keyboard.
        if (byTouch && position == 1) {
            listener.onInputStart();
        }
        listener.onKeyboardSwitch(position, false);
    }

    @Override
    protected void onHistoryClicked() {
        listener.onHistoryClick();
    }

    @Override
    protected void onClearClicked() {
        listener.onClearClick();
    }

    @Override
    protected void onActionClicked(String plate) {
        listener.onQuery(plate);
    }
}
