/*
 * Plate keyboard for the add-car screens, built on the platform KeyboardView API. It inflates two
 * key views and holds a province layout and a character layout for the plate keys. show swaps the
 * layout, records the target cell in index and toggles between the plate keys and the digit pad.
 * Both views report to this object's onKey, which turns the key code into a one-character string
 * and forwards it, with index, to the listener. The screen must call a show method for each cell
 * so that index matches the cell being typed.
 */
package core.parking.ui.plate;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zaltelin.R;
import com.zaltelin.ui.preferences.CarLicenseKeyboardView;
import com.zaltelin.ui.preferences.NumberKeyboardView;

/**
 * Plate keyboard of the add-car screens (layout plate_license_keyboard): the plate keys
 * (CarLicenseKeyboardView) show the provinces for the first cell and letters, digits and the
 * special last characters for the others; the digit pad (NumberKeyboardView) takes their place on
 * the cells of a new-energy plate that hold digits only (5 to 7). A key goes to the listener with
 * the cell it was typed for; I and O are not used on plates and do nothing.
 */
public class KeyboardView2 extends FrameLayout implements KeyboardView.OnKeyboardActionListener {

    public interface PlateKeyboardListener {
        void onKeyInput(String key, int index);

        void onKeyDelete(int index);
    }

    public final CarLicenseKeyboardView plateKeys;
    public final NumberKeyboardView numberKeys;
    /**
     * Both layouts are built once in the constructor and reused, so moving to another cell only
     * swaps the layout.
     */
    public final Keyboard provinceKeyboard;
    public final Keyboard charKeyboard;
    /** The cell (1-based) the keys are shown for. */
    public int index = 1;
    /**
     * Null until setKeyboardListener is called; onKey drops keys while it is unset.
     */
    private PlateKeyboardListener listener;

    public KeyboardView2(Context context) {
        super(context);
        // attachToRoot true places the layout inside this FrameLayout, so the findViewById calls
        // below find its children.
        LayoutInflater.from(context).inflate(R.layout.plate_license_keyboard, this, true);
        plateKeys = findViewById(R.id.plate_keys);
        numberKeys = findViewById(R.id.number_keys);
        provinceKeyboard = new Keyboard(context, R.xml.keyboard_province);
        charKeyboard = new Keyboard(context, R.xml.keyboard_char);
        // The digit pad never changes layout, so it gets its only keyboard here.
        numberKeys.setKeyboard(new Keyboard(context, R.xml.keyboard_number));
        plateKeys.setOnKeyboardActionListener(this);
        numberKeys.setOnKeyboardActionListener(this);
        // Starts visible, with the first cell's province keys.
        showProvinceKeyboard(1, false);
    }

    public void setKeyboardListener(PlateKeyboardListener listener) {
        this.listener = listener;
    }

    public void showProvinceKeyboard(int index, boolean newEnergy) {
        show(index, provinceKeyboard, false);
    }

    /** The keys of a later cell; newEnergy: the plate has 8 characters. */
    public void showCharKeyboard(int index, boolean newEnergy) {
        // Digits only for cells 5 to 7 of a new-energy plate. Example: index 6 with newEnergy true
        // shows the digit pad; index 6 with false, or index 8 with true, shows the character keys.
        show(index, charKeyboard, newEnergy && index >= 5 && index <= 7);
    }

    private void show(int index, Keyboard keyboard, boolean digitsOnly) {
        this.index = index;
        plateKeys.setKeyboard(keyboard);
        // After each show, exactly one of the two key views is visible.
        plateKeys.setVisibility(digitsOnly ? GONE : VISIBLE);
        numberKeys.setVisibility(digitsOnly ? VISIBLE : GONE);
        // This also makes the whole keyboard visible again after hideKeyboard.
        setVisibility(VISIBLE);
    }

    public void hideKeyboard() {
        setVisibility(GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (listener == null) {
            return;
        }
        // Delete is checked before the positive-code test because KEYCODE_DELETE is negative in
        // the Keyboard API.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            listener.onKeyDelete(index);
        } else if (primaryCode > 0 && primaryCode != 'I' && primaryCode != 'O') {
            listener.onKeyInput(String.valueOf((char) primaryCode), index);
        }
    }

    // keys act on onKey only: no key preview, no text keys, no swipes
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
