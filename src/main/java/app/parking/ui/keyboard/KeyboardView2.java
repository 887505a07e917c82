/*
 * Adapts the shared plate keyboard to a listener interface. Key and delete presses arrive with the
 * cell index and are forwarded to keyboardListener when one is set; otherwise they are dropped.
 */
package app.parking.ui.keyboard;

import android.content.Context;

import core.parking.ui.widget.PlateKeyboardView;

/**
 * Plate keyboard of the legacy month card purchase: province keys for the first cell, letters and
 * digits for the others.
 */
public class KeyboardView2 extends PlateKeyboardView {

    public interface PlateKeyboardListener {
        void onKeyInput(String key, int index);

        void onKeyDelete(int index);
    }

    /**
     * Optional, and set through setKeyboardListener after construction.
     */
    public PlateKeyboardListener keyboardListener;

    public KeyboardView2(Context context) {
        super(context);
    }

    public void setKeyboardListener(PlateKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Both show methods call showKeys with the same arguments, so the plate kind does not change
     * which keys are shown.
     */
    public void showForBluePlate(int index, boolean newEnergy) {
        showKeys(index, newEnergy);
    }

    public void showForOtherPlate(int index, boolean newEnergy) {
        showKeys(index, newEnergy);
    }

    public void hideKeyboard() {
        hideKeys();
    }

    @Override
    protected void onKey(String key, int position) {
        if (keyboardListener != null) {
            keyboardListener.onKeyInput(key, position);
        }
    }

    @Override
    protected void onDelete(int position) {
        if (keyboardListener != null) {
            keyboardListener.onKeyDelete(position);
        }
    }
}
