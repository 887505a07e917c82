/*
 * Thin wrapper over PlateKeyboardView for the licence upload page. The show and hide methods pass
 * through to the base. The base's key and delete hooks are forwarded, with their 1-based cell
 * index, to keyboardListener, which may be set at any time; while it is null, keys are dropped.
 */
package core.parking.ui.keyboard;

import android.content.Context;

import core.parking.ui.widget.PlateKeyboardView;

/**
 * Plate keyboard of the licence upload page: letter keys (the province keys) for the first cell,
 * letter and digit keys for the others.
 */
public class KeyboardView2 extends PlateKeyboardView {

    public interface PlateKeyboardListener {
        /** A key typed for a cell (1-based). */
        void onKeyClick(String keyBoardChar, int index);

        void onDeleteClick(int index);
    }

    public PlateKeyboardListener keyboardListener;

    public KeyboardView2(Context context) {
        super(context);
    }

    public void setKeyboardListener(PlateKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /** The keys for a cell; removeWorld: a new-energy plate (no 学/警... keys). */
    public void showKeyboard(int index, boolean removeWorld) {
        showKeys(index, removeWorld);
    }

    /** The keys of the first cell. */
    public void showLetterKeyboard(int index, boolean removeWorld) {
        // Makes the same showKeys call as showKeyboard, so the two differ only in name.
        showKeys(index, removeWorld);
    }

    public void hide() {
        hideKeys();
    }

    @Override
    protected void onKey(String key, int position) {
        // Null until setKeyboardListener runs, so any keys typed before then are ignored.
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
