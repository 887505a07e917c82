/*
 * Bridges the plate keyboard to the category screen. Each key or delete edits the plate input at
 * the given cell, resets the colour to -1 and marks the plate as needing a check.
 */
package shared.app.view.apollo;

import shared.app.view.widget.KeyboardView2;

/**
 * A key of the plate keyboard: the plate changes, so its colour is unknown until checked again.
 */
public class CategoryKeyboardListener implements KeyboardView2.KeyboardListener {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public CategoryKeyboardListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyInput(String key, int position) {
        activity.plateInputView.inputChar(key, position);
        activity.setPlateColor(-1);
        // Cleared again when a saved car is picked, because that car carries its own colour.
        activity.plateCheckPending = true;
    }

    @Override
    public void onKeyDelete(int position) {
        activity.plateInputView.deleteChar(position);
        activity.setPlateColor(-1);
        activity.plateCheckPending = true;
    }
}
