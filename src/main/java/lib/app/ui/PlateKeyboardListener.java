/*
 * Forwards each key press and delete from the plate KeyboardView to the pay screen's
 * carSelectView, passing the cell index unchanged; the view does the editing, and this class keeps
 * no state.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

import lib.app.ui.view.KeyboardView;

/**
 * Keys typed on the plate keyboard go into the plate input's cell.
 */
public class PlateKeyboardListener implements KeyboardView.KeyboardListener {

    public final ReservationOrderPayActivity activity;

    public PlateKeyboardListener(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKey(String key, int index) {
        activity.carSelectView.inputChar(key, index);
    }

    @Override
    public void onDelete(int index) {
        activity.carSelectView.deleteChar(index);
    }
}
