/*
 * Re-spaces a card number field after every edit. It drops everything but digits, puts a space
 * before each group of four after the first, and places the caret after the same number of digits
 * as before.
 */
package d.j.m.m7.p6;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a card number field in groups of four digits separated by spaces
 * ("6222000011112222" -> "6222 0000 1111 2222"), the caret staying after the same digit.
 */
public class CardNumberWatcher implements TextWatcher {

    public EditText editText;
    private boolean formatting;

    public CardNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag is set while this method writes the text itself; replace fires afterTextChanged
        // again, and the guard stops that nested call.
        if (formatting) {
            return;
        }
        String text = s.toString();
        int caret = editText.getSelectionEnd();
        int digitsBeforeCaret = 0;
        for (int i = 0; i < Math.min(caret, text.length()); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digitsBeforeCaret++;
            }
        }
        StringBuilder formatted = new StringBuilder();
        int digits = 0;
        int newCaret = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isDigit(c)) {
                continue;
            }
            // Example: "6222 00001" with the caret at the end has 9 digits before the caret. The
            // rebuild gives "6222 0000 1" and newCaret becomes 11, just after the ninth digit.
            if (digits > 0 && digits % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(c);
            digits++;
            if (digits == digitsBeforeCaret) {
                newCaret = formatted.length();
            }
        }
        // Text that is already formatted is left alone, with no replace and no caret move.
        if (formatted.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // With no digit before the caret, newCaret stays 0; the min keeps the caret inside the
        // text.
        editText.setSelection(Math.min(newCaret, editText.getText().length()));
    }
}
