/*
 * Shows the nearby list's empty state and a toast with the error's message when the search itself
 * fails.
 */
package internal.client.ui.home;

import android.widget.Toast;

import com.zaltelin.ui.preferences.HomeParkingSpotsLayout;

import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The nearby search failed (no network, ...): the list shows its empty state and the reason.
 */
public class NearbyParkingsErrorConsumer implements Consumer<Throwable> {

    public final HomeParkingSpotsLayout spotsLayout;

    public NearbyParkingsErrorConsumer(HomeParkingSpotsLayout spotsLayout) {
        this.spotsLayout = spotsLayout;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list's stored data is not touched. Only the visible state switches to empty.
        spotsLayout.showEmptyState();
        Toast.makeText(spotsLayout.context, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
