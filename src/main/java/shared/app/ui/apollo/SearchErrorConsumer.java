/*
 * Error path of the parking search. It only shows the throwable's text as a short toast and leaves
 * searchResults and the result view untouched, unlike SearchResultConsumer, which replaces them.
 */
package shared.app.ui.apollo;

import android.widget.Toast;

import com.zaltelin.ui.apollo.MonthCardServiceSearchActivity;

import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The search could not be made: the user is told; the results stay.
 */
public class SearchErrorConsumer implements Consumer<Throwable> {

    public final MonthCardServiceSearchActivity activity;

    public SearchErrorConsumer(MonthCardServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
