/*
 * Gets the month-card search screen ready for typing: when run, it focuses the search field and
 * asks the input method to show the soft keyboard for that field.
 */
package shared.app.ui.apollo;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zaltelin.ui.apollo.MonthCardServiceSearchActivity;

/**
 * Runs shortly after the search screen opens: focuses the search field and shows the soft
 * keyboard.
 */
public class SearchDelayedTask implements Runnable {

    public final MonthCardServiceSearchActivity activity;

    public SearchDelayedTask(MonthCardServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task may run after the screen has begun closing. In that case it does nothing.
        if (activity.isFinishing()) {
            return;
        }
        activity.binding.searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then only the keyboard step is skipped.
        if (imm != null) {
            imm.showSoftInput(activity.binding.searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
