package modules.app.ui.view;

import android.content.Context;

import core.parking.ui.widget.PlateKeyboardView;

/** Plate keyboard of the parking month-card service page. */
public class KeyboardView2 extends PlateKeyboardView {

    public interface PlateKeyboardListener {
        /** A key typed for a cell (1-based). */
        void onKeyClick(String key, int position);

        void onDeleteClick(int position);
    }

    public PlateKeyboardListener keyboardListener;

    public KeyboardView2(Context context) {
        super(context);
    }

    public void setKeyboardListener(PlateKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Both show methods make the same showKeys(position, false) call, and isComplete has no effect
     * here.
     */
    public void showProvinceKeys(int position, boolean isComplete) {
        showKeys(position, false);
    }

    public void showLetterKeys(int position, boolean isComplete) {
        showKeys(position, false);
    }

    @Override
    protected void onKey(String key, int position) {
        // The listener may be set or replaced at any time; it is read at each press.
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
