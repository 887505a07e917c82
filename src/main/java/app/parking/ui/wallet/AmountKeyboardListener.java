/*
 * Edits an EditText's text in place from number keyboard key presses, one key at a time, and is
 * shared by the recharge and withdraw screens through their subclasses.
 */
package app.parking.ui.wallet;

import android.text.Editable;
import android.widget.EditText;

import com.zaltelin.ui.preferences.NumberKeyBoard;

import core.app.ui.adapter.KeyboardAdapter;

/** The number keyboard typing an amount: digits and one point, -5 deletes, -3 closes, -7 is blank. */
public class AmountKeyboardListener implements KeyboardAdapter.KeyClickListener {
    public final EditText input;
    public final NumberKeyBoard keyBoard;

    public AmountKeyboardListener(EditText input, NumberKeyBoard keyBoard) {
        this.input = input;
        this.keyBoard = keyBoard;
    }

    @Override
    public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
        Editable text = input.getText();
        if (entity.code == -5) {
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        } else if (entity.code == -3) {
            keyBoard.hide(null);
        } else if (entity.code != -7 && !(".".equals(entity.label) && text.toString().contains("."))) {
            // The label is appended unless the key is -7 or a second point, so "3.5" stays "3.5";
            // the number of decimals is not limited here, and CardChoice.fen returns -1 for three
            // or more.
            text.append(entity.label);
        }
    }
}
