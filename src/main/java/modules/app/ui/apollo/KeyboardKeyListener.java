package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import modules.app.ui.view.KeyboardView2;

/** Keys into the plate; a typed plate is checked again, and a full plate closes the keyboard (done). */
public class KeyboardKeyListener implements KeyboardView2.PlateKeyboardListener {
    public final MonthCardServiceDetailActivity activity;

    public KeyboardKeyListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyClick(String key, int position) {
        activity.awaitingPlateVerify = true;
        activity.carNumInput.setCharAt(key, position);
        if (activity.carNumInput.isComplete()) {
            // A full plate ends input through the page's shared done handler instead of moving the
            // cursor on.
            MonthCardServiceDetailActivity.onCarNumInputDone(activity);
        } else {
            // Cells are 1-based, so the next cell is the current length plus one, e.g. 3
            // characters gives cell 4; false marks the move as not made by touch.
            activity.carNumListener.onInputPositionClick(activity.carNumInput.getCarNum().length() + 1, false);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        activity.awaitingPlateVerify = true;
        activity.carNumInput.deleteCharAt(position);
        // After a delete the cursor goes to the cell after the last character, e.g. 2 characters
        // left gives cell 3.
        activity.carNumListener.onInputPositionClick(Math.max(1, activity.carNumInput.getCarNum().length() + 1), false);
    }
}
