/*
 * Wraps the plate keyboard. setFocus and setFirstFocus choose which key set is shown for a cell.
 * Typed keys and deletes come back through the overridden hooks to the KeyboardListener if one is
 * set; with no listener they are dropped.
 */
package lib.app.ui.view;

import android.content.Context;

import core.parking.ui.widget.PlateKeyboardView;

/**
 * Plate keyboard of the reservation pay screen: shows the keys for the plate cell in focus and
 * hands the keys typed to its listener.
 */
public class KeyboardView extends PlateKeyboardView {

    /** A key or delete typed for a plate cell (1-based). */
    public interface KeyboardListener {
        void onKey(String key, int index);

        void onDelete(int index);
    }

    public KeyboardListener keyboardListener;

    public KeyboardView(Context context) {
        super(context);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /** The keys for a cell; a lost focus leaves the keys as they are. */
    public void setFocus(int index, boolean focus) {
        if (focus) {
            // newEnergy is the inherited flag, so the key set shown depends on the plate type held
            // by the parent widget as well as on the index.
            showKeys(index, newEnergy);
        }
    }

    /** The first cell (the province keys). */
    public void setFirstFocus(int index, boolean focus) {
        // Behaves exactly like setFocus; only the index passed in decides which keys appear.
        setFocus(index, focus);
    }

    @Override
    protected void onKey(String key, int position) {
        if (keyboardListener != null) {
            keyboardListener.onKey(key, position);
        }
    }

    @Override
    protected void onDelete(int position) {
        if (keyboardListener != null) {
            keyboardListener.onDelete(position);
        }
    }
}
