/*
 * Runnable that focuses the search screen's input and asks the input method to show the keyboard
 * for it. It must run after the screen's binding exists, since it reads the input from there.
 */
package d.j.m;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zaltelin.ui.SearchActiviy;

/** Runs shortly after the search screen opens: focuses the input and shows the keyboard. */
public class SearchDelayTask implements Runnable {
    public final SearchActiviy activity;

    public SearchDelayTask(SearchActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then only focus is set. SHOW_IMPLICIT lets the
        // system decline to show the keyboard.
        if (imm != null) {
            imm.showSoftInput(activity.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
