/*
 * Empties the search field and leaves the switch between results and history to the text watcher,
 * which reacts to the now empty input.
 */
package app.main.ui;

import android.view.View;

import com.zaltelin.ui.ReservationSearchActivity;

/**
 * Clears the reservation search input (the text watcher then shows the history again).
 */
public class ClearClickListener implements View.OnClickListener {

    public final ReservationSearchActivity activity;

    public ClearClickListener(ReservationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.searchInput.setText("");
    }
}
