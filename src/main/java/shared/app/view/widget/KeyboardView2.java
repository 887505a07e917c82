/*
 * Plate keyboard built on PlateKeyboardView. The parent's key and delete presses go to
 * keyboardListener with the cell position, and the two show methods open keys for a given cell.
 */
package shared.app.view.widget;

import android.content.Context;

import core.parking.ui.widget.PlateKeyboardView;

/**
 * Plate keyboard of the Shenyang pay card purchase: province keys for the first cell, the normal
 * keys after it.
 */
public class KeyboardView2 extends PlateKeyboardView {

    public interface KeyboardListener {
        void onKeyInput(String key, int position);

        void onKeyDelete(int position);
    }

    /**
     * May stay null; presses are then dropped by the checks in onKey and onDelete.
     */
    public KeyboardListener keyboardListener;

    public KeyboardView2(Context context) {
        super(context);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Both show methods call showKeys with the position and false; neither uses changed.
     */
    public void showProvinceKeyboard(int position, boolean changed) {
        showKeys(position, false);
    }

    public void showNormalKeyboard(int position, boolean changed) {
        showKeys(position, false);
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
