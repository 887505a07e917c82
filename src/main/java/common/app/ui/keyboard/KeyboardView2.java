/*
 * Wraps PlateKeyboardView for the purchase page. The page asks for the keys of a cell, and each
 * key press or delete from the base view goes to keyboardListener with that cell's 1-based
 * position.
 */
package common.app.ui.keyboard;

import android.content.Context;

import core.parking.ui.widget.PlateKeyboardView;

/**
 * Plate keyboard of the in-road month card purchase page: province keys for the first cell,
 * letter and digit keys for the others.
 */
public class KeyboardView2 extends PlateKeyboardView {

    public interface PlateKeyboardListener {
        /** A key typed for a cell (1-based). */
        void onKeyClick(String number, int currentTabName);

        void onDeleteClick(int currentTabName);
    }

    public PlateKeyboardListener keyboardListener;

    public KeyboardView2(Context context) {
        super(context);
    }

    public void setKeyboardListener(PlateKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * showProvinceKeyboard and showCharKeyboard both call showKeys, so which key set appears
     * depends only on position and newEnergy.
     */
    public void showProvinceKeyboard(int position, boolean newEnergy) {
        showKeys(position, newEnergy);
    }

    public void showCharKeyboard(int position, boolean newEnergy) {
        showKeys(position, newEnergy);
    }

    public void hideKeyboard() {
        hideKeys();
    }

    @Override
    protected void onKey(String key, int position) {
        // Presses made before setKeyboardListener has been called are dropped.
        if (keyboardListener != null) {
            keyboardListener.onKeyClick(key, position);
        }
    }

    @Override
    protected void onDelete(int position) {
        if (keyboardListener != null) {
            keyboardListener.onDeleteClick(position);
        }
    }
}
