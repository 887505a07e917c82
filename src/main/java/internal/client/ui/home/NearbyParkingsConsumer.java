/*
 * Applies the nearby-parking search result to the home parking list. A refused request shows the
 * empty state and a toast with the server's message. An empty or missing body clears the stored
 * list and the adapter, then shows the empty state. Otherwise it stores a copy of the list,
 * attaches the adapter if needed, fills it, and swaps the loading and empty views for the list.
 */
package internal.client.ui.home;

import android.view.View;
import android.widget.Toast;

import com.zaltelin.ui.preferences.HomeParkingSpotsLayout;

import core.service.network.http.error.ErrorMessages;
import lib.common.api.model.ParkInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The nearby parkings for the home list: rows when there are some (the list's adapter attached
 * on first use), the empty state when there are none or the server refused.
 */
public class NearbyParkingsConsumer implements Consumer<Response<List<ParkInfo>>> {

    public final HomeParkingSpotsLayout spotsLayout;

    public NearbyParkingsConsumer(HomeParkingSpotsLayout spotsLayout) {
        this.spotsLayout = spotsLayout;
    }

    @Override
    public void accept(Response<List<ParkInfo>> response) throws Exception {
        // On a refused request parkingSpots and the adapter keep what they held before. Only the
        // visible state changes.
        if (!response.isSuccessful()) {
            spotsLayout.showEmptyState();
            Toast.makeText(spotsLayout.context, ErrorMessages.getErrorMessage(response, "查询附近停车场失败"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        List<ParkInfo> parkings = response.body();
        if (parkings == null || parkings.isEmpty()) {
            // A fresh empty list, never null, so later readers of parkingSpots need no null check.
            spotsLayout.parkingSpots = new ArrayList<>();
            spotsLayout.adapter.setData(null);
            spotsLayout.showEmptyState();
            return;
        }
        // The copy keeps parkingSpots independent of the response's list object.
        spotsLayout.parkingSpots = new ArrayList<>(parkings);
        // The adapter is attached only when the list does not already use it, so later results
        // just replace the data.
        if (spotsLayout.recyclerView.getAdapter() != spotsLayout.adapter) {
            spotsLayout.recyclerView.setAdapter(spotsLayout.adapter);
        }
        spotsLayout.adapter.setData(parkings);
        // The loading animation is stopped before its layout is hidden.
        spotsLayout.binding.loadingImage.clearAnimation();
        spotsLayout.binding.loadingLayout.setVisibility(View.GONE);
        spotsLayout.binding.emptyLayout.setVisibility(View.GONE);
        spotsLayout.recyclerView.setVisibility(View.VISIBLE);
    }
}
