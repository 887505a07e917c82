/*
 * Thin facade over PlateInputView for the licence upload page. Its public setters pass straight to
 * the base's protected calls, and the base's hooks for cursor moves and button clicks are
 * forwarded one-to-one to listener. The page drives typing by calling inputChar and deleteChar
 * with keys from its keyboard. Each resulting cursor move comes back as onCursorChanged, carrying
 * the newEnergy value given at construction, so the page can switch the keys it shows.
 */
package core.parking.ui.keyboard;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * Plate input of the licence upload page: a tip, the cells, the saved-car button and the action
 * button whose text the page sets. Each cursor move is reported as onCursorChanged so the page
 * shows the keyboard for that cell.
 */
public class CarInputView extends PlateInputView {

    public interface CarInputQueryListener {
        /** The action button with the plate typed so far. */
        void onQuery(String plateId);

        void onCarSelected(Car car, int index);

        /** The cursor moved to a cell (1-based); removeWorld: a new-energy plate (no 学/警... keys). */
        void onCursorChanged(int index, boolean removeWorld);

        void onHistoryClick();

        void onClearClick();

        void onAddClick();
    }

    /**
     * Called without null checks, so it must be non-null.
     */
    public final CarInputQueryListener listener;

    public CarInputView(Context context, CarInputQueryListener listener, boolean newEnergy) {
        super(context, newEnergy);
        this.listener = listener;
    }

    public void setTipText(String tip) {
        setTip(tip);
    }

    public void setBtnText(String text) {
        setActionText(text);
    }

    public void setInputEnabled(boolean enabled) {
        setCellsEnabled(enabled);
    }

    public void setButtonVisible(boolean visible) {
        setActionButtonVisible(visible);
    }

    public void setHistoryVisible(boolean visible) {
        setHistoryButtonVisible(visible);
    }

    /** Shows a saved plate. */
    public void setHistoryCar(String carNum) {
        // Fills the cells from a saved plate string through the base's fill.
        fill(carNum);
    }

    /** Empties the plate and moves the cursor back to the first cell. */
    public void clear() {
        clearAll();
        // Reports the base's cursor and newEnergy after clearing, so the page shows the keys for
        // the cell the cursor is now on.
        listener.onCursorChanged(cursor, newEnergy);
    }

    public void inputChar(String ch, int index) {
        input(ch, index);
    }

    public void deleteChar(int index) {
        delete(index);
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        // byTouch is not passed on, so cursor moves by touch and by typing reach the page in the
        // same way.
        listener.onCursorChanged(position, newEnergy);
    }

    @Override
    protected void onHistoryClicked() {
        listener.onHistoryClick();
    }

    @Override
    protected void onAddClicked() {
        listener.onAddClick();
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
