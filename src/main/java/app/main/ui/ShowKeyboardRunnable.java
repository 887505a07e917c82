/*
 * Puts the focus on ReservationSearchActivity's search input and asks the input method service to
 * show the soft keyboard for it; it holds only the activity, so it can go to anything that takes a
 * Runnable.
 */
package app.main.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zaltelin.ui.ReservationSearchActivity;

/**
 * Focuses the search input and opens the keyboard on it.
 */
public class ShowKeyboardRunnable implements Runnable {

    public final ReservationSearchActivity activity;

    public ShowKeyboardRunnable(ReservationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // showSoftInput acts on the view the input method is serving, so the input takes focus
        // before the request.
        activity.binding.searchInput.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(activity.binding.searchInput, 0);
    }
}
