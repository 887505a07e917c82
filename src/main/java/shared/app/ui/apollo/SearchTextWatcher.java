/*
 * Watches the search field and runs a search on every text change, once the change has been
 * applied.
 */
package shared.app.ui.apollo;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltelin.ui.apollo.MonthCardServiceSearchActivity;

/**
 * Searches as the user types. An emptied field clears the results.
 */
public class SearchTextWatcher implements TextWatcher {

    public final MonthCardServiceSearchActivity activity;

    public SearchTextWatcher(MonthCardServiceSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does work. This callback and the next one are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keywords = s.toString().trim();
        // Whitespace-only text counts as empty: the results are cleared and the view is updated
        // without a server call.
        if (keywords.isEmpty()) {
            // searchResults may still be null before any search answer has arrived, so it is
            // checked first.
            if (activity.searchResults != null) {
                activity.searchResults.clear();
            }
            MonthCardServiceSearchActivity.updateResultView(activity);
        } else {
            MonthCardServiceSearchActivity.searchParking(activity, keywords);
        }
    }
}
