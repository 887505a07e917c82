/*
 * Handles the soft keyboard's search key on the month-card search screen. It hides the keyboard
 * and passes the trimmed text to searchParking.
 */
package shared.app.ui.apollo;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zaltelin.ui.apollo.MonthCardServiceSearchActivity;

/**
 * The keyboard's search key: searches the typed name and closes the soft keyboard.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MonthCardServiceSearchActivity activity;

    public SearchEditorActionListener(MonthCardServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, which leaves it to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        String keywords = v.getText().toString().trim();
        // Blank or spaces-only text, for example "  ", trims to empty and starts no search. The
        // keyboard is still hidden above.
        if (!keywords.isEmpty()) {
            MonthCardServiceSearchActivity.searchParking(activity, keywords);
        }
        // True marks the search key as handled, even when nothing was searched.
        return true;
    }
}
