/*
 * Facade over PlateInputView for the add-car screen. The base is always built with newEnergy
 * false, and the constructor's flag only enables or disables the new-energy cell, so the plate
 * starts as an ordinary one. Typing comes in from the screen's keyboard through inputKey and
 * deleteKey. The base's cursor, clear and action hooks are forwarded to listener.
 */
package core.parking.ui.plate;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * Plate input of the add-car screen: a tip, the cells and the action button that submits the
 * plate. Each cursor move is reported as onIndexChanged with whether the plate is a new-energy
 * one, so the screen shows the keys for that cell. onBack, onClose and onCarSelected belong to
 * the screen; this input has no back, close or saved-car list of its own.
 */
public class CarInputView extends PlateInputView {

    public interface CarInputQueryListener {
        void onBack();

        /** The action button with the plate typed so far. */
        void onSubmit(String plate);

        void onCarSelected(Car car, int index);

        void onIndexChanged(int index, boolean newEnergy);

        void onClear();

        void onClose();
    }

    /**
     * Called without null checks, so it must be non-null.
     */
    public final CarInputQueryListener listener;

    /** @param newEnergy whether the new-energy cell can turn the plate into an 8-character one */
    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, false);
        this.listener = listener;
        setNewEnergyCellEnabled(newEnergy);
    }

    public void setTipText(String tip) {
        setTip(tip);
    }

    public void setBtnText(String text) {
        setActionText(text);
    }

    public void setHistoryVisible(boolean visible) {
        setHistoryButtonVisible(visible);
    }

    /** The plate colour shown beside the tip (the screen asks for the colour itself). */
    public void setSelectVisible(boolean visible) {
        setColorIconVisible(visible);
    }

    public void inputKey(String key, int index) {
        input(key, index);
    }

    public void deleteKey(int index) {
        delete(index);
    }

    /** Empties the plate; the keys go back to the first cell. */
    public void clear() {
        clearAll();
        // Reports the cursor after clearing, together with the base's current newEnergy, so the
        // screen switches back to the keys for that cell.
        listener.onIndexChanged(cursor, newEnergy);
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        // newEnergy is the base's value at the moment of the move, not the constructor flag;
        // byTouch is not passed on.
        listener.onIndexChanged(position, newEnergy);
    }

    @Override
    protected void onClearClicked() {
        listener.onClear();
    }

    @Override
    protected void onActionClicked(String plate) {
        listener.onSubmit(plate);
    }
}
