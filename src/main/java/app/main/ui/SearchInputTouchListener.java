/*
 * Touch handler of the search field that reveals the history list on finger-up, but only when the
 * field is empty and some history exists.
 */
package app.main.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zaltelin.ui.ReservationSearchActivity;

/**
 * Touching the empty search input shows the search history (when there is any).
 */
public class SearchInputTouchListener implements View.OnTouchListener {

    public final ReservationSearchActivity activity;

    public SearchInputTouchListener(ReservationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.binding.searchInput.length() == 0
                && !activity.historyItems.isEmpty()) {
            activity.binding.historyListView.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself.
        return false;
    }
}
