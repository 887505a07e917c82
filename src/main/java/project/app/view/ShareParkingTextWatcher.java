/*
 * Text watcher for the shared-space search box: it stores the trimmed text as activity.keyword
 * and, once a location is known, reloads the list from the start.
 */
package project.app.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltelin.ui.ShareParkingActivity;

/** Searches as the user types: the text (none when empty) becomes the keyword and the list reloads once located. */
public class ShareParkingTextWatcher implements TextWatcher {

    private final ShareParkingActivity activity;

    public ShareParkingTextWatcher(ShareParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, so "  " gives null, while " park " gives "park".
        activity.keyword = s.toString().trim().isEmpty() ? null : s.toString().trim();
        // Without a location fix no request is sent, and the keyword waits for the next load.
        if (activity.location != null) {
            // Passes true, where load-more passes false.
            activity.loadParkings(activity.keyword, true);
        }
    }
}
