/*
 * Handles a failed park-search call: the park list is emptied and the place search is started
 * anyway, just as on success.
 */
package d.j.m;

import com.zaltelin.ui.SearchActiviy;

import io.reactivex.functions.Consumer;

/** The park search failed: no parks, the place search still runs. */
public class SearchErrorCallback implements Consumer<Throwable> {
    public final SearchActiviy activity;

    public SearchErrorCallback(SearchActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // Cleared first so that parks from an earlier search are not shown with the new keyword.
        activity.parkItems.clear();
        SearchActiviy.startPoiSearch(activity);
    }
}
