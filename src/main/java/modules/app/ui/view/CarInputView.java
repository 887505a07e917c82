package modules.app.ui.view;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * Plate input of the parking month-card service page. A cell touch (or a finished plate) goes to the
 * listener as onInputPositionClick(position, byUser), which drives the page's keyboard.
 */
public class CarInputView extends PlateInputView {

    public interface CarInputQueryListener {
        void onMyCarClick();

        void onTextChanged(String content);

        void onHistoryCarClick(Car car, int position);

        /** isComplete: the user asked for the keyboard (touched a cell). */
        void onInputPositionClick(int position, boolean isComplete);

        void onInputChanged();

        void onInputCleared();
    }

    /**
     * The plate and cursor hooks skip a null listener, but clearInput and onAddClicked need one.
     */
    public final CarInputQueryListener listener;

    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, newEnergy);
        this.listener = listener;
        setHeaderVisible(false);
    }

    public void setHistoryVisible(boolean visible) {
        setHistoryButtonVisible(visible);
    }

    public void setMyCarVisible(boolean visible) {
        setAddButtonVisible(visible);
    }

    public void setPlateColorVisible(boolean visible) {
        setColorIconVisible(visible);
    }

    public void setNewEnergyVisible(boolean visible) {
        setNewEnergyCellEnabled(visible);
    }

    public void refreshInput() {
        refreshCells();
    }

    /** A key typed for a cell (1-based). */
    public void setCharAt(String ch, int position) {
        input(ch, position);
    }

    public void deleteCharAt(int position) {
        delete(position);
    }

    public void clearInput() {
        clearAll();
        // onInputCleared is called after the base class has cleared every cell.
        listener.onInputCleared();
    }

    public void setHistoryCar(String carNum) {
        fill(carNum);
    }

    @Override
    protected void onPlateChanged(String plate) {
        if (listener != null) {
            listener.onTextChanged(plate);
        }
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        // Cursor moves not made by touch are not reported, so the listener hears only of cells the
        // user touched.
        if (listener != null && byTouch) {
            listener.onInputPositionClick(position, true);
        }
    }

    @Override
    protected void onAddClicked() {
        listener.onMyCarClick();
    }
}
