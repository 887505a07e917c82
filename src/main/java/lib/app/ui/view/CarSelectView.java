/*
 * Adapts the plate input widget to the reservation screen's listener. Setters map show flags onto
 * the widget's visibility and tip calls. The widget's plate, cursor, completion and button hooks
 * are forwarded to CarSelectListener. The history and clear buttons are hidden from the start, and
 * characters arrive from outside through inputChar and deleteChar.
 */
package lib.app.ui.view;

import android.content.Context;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.ui.widget.PlateInputView;

/**
 * The plate input of the reservation pay screen: the plate cells with the add-car button and a
 * finish button; every change goes to the listener (a cell in focus opens the keyboard for it).
 */
public class CarSelectView extends PlateInputView {

    public interface CarSelectListener {
        void onAddCarClick();

        void onCarNumChanged(String carNum);

        void onCarSelected(Car car, int index);

        /** type: the plate cell (1-based) that got or lost the focus. */
        void onInputFocusChanged(int type, boolean isFoucus);

        void onInputCancel();

        void onInputFinish();
    }

    public final CarSelectListener listener;

    public CarSelectView(Context context, CarSelectListener listener, boolean newEnergy) {
        super(context, newEnergy);
        this.listener = listener;
        setHistoryButtonVisible(false);
        setClearButtonVisible(false);
    }

    public void setInitCar(String carNum) {
        fill(carNum);
    }

    public void setShowTitle(boolean show) {
        setTip(show ? "请输入车牌号" : "");
    }

    public void setShowArrow(boolean show) {
        setColorIconVisible(show);
    }

    public void setShowAddButton(boolean show) {
        setAddButtonVisible(show);
    }

    /**
     * This is inverted: showing the manage entry hides the action button, and hiding it shows that
     * button, which ends input when clicked.
     */
    public void setShowManage(boolean show) {
        setActionButtonVisible(!show);
    }

    public void inputChar(String ch, int index) {
        input(ch, index);
    }

    public void deleteChar(int index) {
        delete(index);
    }

    /** Ends the input: no cell keeps the focus. */
    public void resetInput() {
        // Puts the cursor just past the characters entered so far and then redraws the cells. For
        // example, with 3 characters entered the cursor becomes 4.
        cursor = getCarNum().length() + 1;
        refreshCells();
    }

    @Override
    protected void onPlateChanged(String plate) {
        if (listener != null) {
            listener.onCarNumChanged(plate);
        }
    }

    @Override
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
        if (listener != null) {
            // Every cursor move is reported as a focus gain, so a lost focus is never reported
            // from here. byTouch and newEnergy are not passed on.
            listener.onInputFocusChanged(position, true);
        }
    }

    @Override
    protected void onPlateCompleted() {
        if (listener != null) {
            listener.onInputFinish();
        }
    }

    @Override
    protected void onAddClicked() {
        // Unlike the hooks above, this and onActionClicked call the listener without a null check,
        // so the view must be built with a listener whenever those buttons are shown.
        listener.onAddCarClick();
    }

    @Override
    protected void onActionClicked(String carNum) {
        // The carNum argument is dropped; the action button ends input the same way a completed
        // plate does.
        listener.onInputFinish();
    }
}
