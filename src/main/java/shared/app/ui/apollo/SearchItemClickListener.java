/*
 * Maps a tapped row of the search list to the parking at the same position in searchResults and
 * opens its detail through MonthCardParkingAdapter.
 */
package shared.app.ui.apollo;

import android.view.View;
import android.widget.AdapterView;

import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.zaltelin.ui.apollo.MonthCardServiceSearchActivity;

import shared.app.ui.adapter.MonthCardParkingAdapter;

/**
 * Opens the month card detail of the parking tapped in the search results.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final MonthCardServiceSearchActivity activity;

    public SearchItemClickListener(MonthCardServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes searchResults directly, so the row order shown must match that
        // list's order.
        ParkingDetail parking = activity.searchResults.get(position);
        MonthCardParkingAdapter.openDetail(activity, parking);
    }
}
