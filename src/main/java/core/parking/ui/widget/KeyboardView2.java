/*
 * Passes the keys typed on the plate keyboard to KeyboardActionListener, tagged with the 1-based
 * cell they were typed for. The page feeds those calls into CarInputView.inputChar and deleteChar,
 * closing the loop with the cursor reports from the input view. Both show methods pick keys from
 * the cell position alone.
 */
package core.parking.ui.widget;

import android.content.Context;

/**
 * Plate keyboard of the pay card purchase page. The page shows and hides the container it sits
 * in; the keyboard itself follows the cell the input reports.
 */
public class KeyboardView2 extends PlateKeyboardView {

    public interface KeyboardActionListener {
        /** A key typed for a cell (1-based). */
        void onKeyInput(String key, int position);

        void onKeyDelete(int position);
    }

    /**
     * While this is null, key presses are dropped silently.
     */
    public KeyboardActionListener keyboardListener;

    public KeyboardView2(Context context) {
        super(context);
    }

    public void setKeyboardListener(KeyboardActionListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * The keys for a cell. fromTouch: the user touched the cell (the page has already shown the
     * container); the keys depend on the cell only.
     */
    public void showKeyboardAt(int position, boolean fromTouch) {
        // fromTouch is not used; showKeys always receives false.
        showKeys(position, false);
    }

    /** The province keys of the first cell. */
    public void showFirstPositionKeyboard(int position, boolean fromTouch) {
        // Does exactly the same as showKeyboardAt; the keys for cell 1 come from the position
        // alone.
        showKeys(position, false);
    }

    @Override
    protected void onKey(String key, int position) {
        // The position forwarded is the one the keys were shown for, not the input view's current
        // cursor.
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
