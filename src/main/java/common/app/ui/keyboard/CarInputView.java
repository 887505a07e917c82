/*
 * Adapts the shared PlateInputView to the purchase page. The page drives it through the public
 * setters and input methods, and the base widget's hooks are forwarded as CarInputQueryListener
 * calls. Characters from KeyboardView2 arrive through setInputChar and deleteInputChar with a
 * 1-based cell. Each cursor move goes back through onInputTabClick so the page can show the keys
 * for that cell. A completed plate and the finish button both end in onInputComplete.
 */
package common.app.ui.keyboard;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * Plate input of the in-road month card purchase page. Typed characters come from KeyboardView2;
 * each cursor move is reported as onInputTabClick so the page shows the keyboard for that cell.
 */
public class CarInputView extends PlateInputView {

    /**
     * This class never calls onHistoryCarClick; the other callbacks are driven by the base
     * widget's hooks below.
     */
    public interface CarInputQueryListener {
        void onHistoryCarClick(Car car, int currentTabNum);

        /** The cursor moved to a cell (1-based); newEnergyType: the plate has 8 cells. */
        void onInputTabClick(int inputIndex, boolean newEnergyType);

        void onCarNumChanged(String carNum);

        void onClearClick();

        /** The saved-car button. */
        void onCarListClick();

        void onInputComplete();
    }

    public final CarInputQueryListener listener;

    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, newEnergy);
        this.listener = listener;
    }

    public void setClearActionEnabled(boolean enabled) {
        setClearButtonVisible(enabled);
    }

    public void setFinishButtonVisible(boolean visible) {
        setActionButtonVisible(visible);
    }

    public void setNewEnergyEnabled(boolean enabled) {
        setNewEnergyCellEnabled(enabled);
    }

    /** Whether the finish button warns about an incomplete plate. */
    public void setIncompleteToastEnabled(boolean enabled) {
        incompleteToastEnabled = enabled;
    }

    /** A character typed for a cell (1-based). */
    public void setInputChar(String ch, int position) {
        input(ch, position);
    }

    public void deleteInputChar(int position) {
        delete(position);
    }

    /** Empties the plate and asks for the keyboard of the first cell again. */
    public void resetInput() {
        clearAll();
        // The cursor is reported as clearAll leaves it, so the page swaps back to the keys for
        // that cell.
        listener.onInputTabClick(cursor, newEnergy);
    }

    /** Empties the plate. */
    public void clearInput() {
        // Unlike resetInput, the listener is not told, so the keyboard on screen stays as it was.
        clearAll();
    }

    /** Shows a saved plate. */
    public void setHistoryCar(String carNum) {
        fill(carNum);
    }

    @Override
    protected void onPlateChanged(String plate) {
        listener.onCarNumChanged(plate);
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        listener.onInputTabClick(position, newEnergy);
    }

    @Override
    protected void onPlateCompleted() {
        listener.onInputComplete();
    }

    @Override
    protected void onHistoryClicked() {
        listener.onCarListClick();
    }

    @Override
    protected void onClearClicked() {
        listener.onClearClick();
    }

    @Override
    protected void onActionClicked(String plate) {
        // The plate text passed in is not used; the page reads the plate it was given through
        // onCarNumChanged.
        listener.onInputComplete();
    }
}
