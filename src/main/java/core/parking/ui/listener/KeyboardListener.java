/*
 * Forwards the plate keyboard's keys on the pay card category page to carNumView. Every insert or
 * delete sets the plate colour to -1 and pendingPlateCheck to true; CarSelectCallback clears the
 * flag again when a saved car is chosen.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.parking.ui.widget.KeyboardView2;

/**
 * Keys of the pay card page's plate keyboard: they change the typed plate, so its colour is
 * unknown again and must be checked when the plate is done.
 */
public class KeyboardListener implements KeyboardView2.KeyboardActionListener {

    public final OtherInRoadPayCardCategoryActivity activity;

    public KeyboardListener(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyInput(String key, int position) {
        activity.carNumView.inputChar(key, position);
        // -1 marks the colour as unknown until the check runs, since the edited plate may need a
        // different colour.
        activity.setPlateColor(-1);
        activity.pendingPlateCheck = true;
    }

    @Override
    public void onKeyDelete(int position) {
        activity.carNumView.deleteChar(position);
        activity.setPlateColor(-1);
        activity.pendingPlateCheck = true;
    }
}
