/*
 * Runs a parking search after every edit of the search field. An empty input hides the results and
 * shows the history. Otherwise it calls the repository on the io scheduler, passing the fix's city
 * and coordinates when activity.location has error code 0 and fixed fallbacks when not, and
 * handles the reply on the main thread. A reply refills the shared parkingResults list, creates
 * the adapter once on first use and switches the view from history to results.
 */
package app.main.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.ui.ReservationSearchActivity;

import java.util.List;

import app.core.api.model.Parking;
import app.core.api.util.ParkingUtils;
import app.main.ui.adapter.ParkingListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches reservation parkings by the input as it is typed (around the fix, in its city; without
 * a fix in the whole city of 菏泽); an empty input shows the history instead of results.
 */
public class SearchTextWatcher implements TextWatcher {

    public final ReservationSearchActivity activity;

    public SearchTextWatcher(ReservationSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does any work; TextWatcher requires the other two callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes an input of only spaces count as empty; the same trimmed text is compared
        // with the field again when the reply arrives.
        final String keyword = s.toString().trim();
        activity.binding.clearButton.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        if (keyword.isEmpty()) {
            activity.binding.resultRecyclerView.setVisibility(View.GONE);
            activity.binding.historyListView.setVisibility(activity.historyItems.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        final AMapLocation location = activity.location;
        // A non-null location with a nonzero error code counts as no fix.
        boolean located = location != null && location.getErrorCode() == 0;
        // Without a fix, the fixed city code is sent with coordinates 0,0 and 0 in place of 30000;
        // the remaining arguments are the same in both cases.
        activity.repository.searchParkings(keyword, located ? location.getCityCode() : "371700",
                        located ? location.getLongitude() : 0, located ? location.getLatitude() : 0,
                        located ? 30000 : 0, 50, true, null, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // a reply to an older input is dropped
                    if (!keyword.equals(activity.binding.searchInput.getText().toString().trim())) {
                        // Replies can arrive out of order while the user types. A reply for an
                        // older keyword would overwrite newer results, so it is ignored.
                        return;
                    }
                    if (!response.isSuccessful()) {
                        // errorBody().string() consumes the body and can throw IOException; RxJava
                        // routes an exception thrown here to the error consumer.
                        ParkingUtils.showToast(activity, ParkingUtils.parseErrorMessage(response.code(),
                                response.errorBody() == null ? null : response.errorBody().string(), null));
                        return;
                    }
                    // The list is cleared and refilled in place because the adapter holds this
                    // same list object.
                    activity.parkingResults.clear();
                    List<Parking> found = response.body();
                    if (found != null) {
                        activity.parkingResults.addAll(found);
                    }
                    // The adapter is created on the first successful reply only, and later replies
                    // reuse it.
                    if (activity.resultAdapter == null) {
                        activity.resultAdapter = new ParkingListAdapter(activity);
                        activity.resultAdapter.itemClickListener = activity.parkingClickListener;
                        activity.resultAdapter.parkingList = activity.parkingResults;
                        activity.binding.resultRecyclerView.setAdapter(activity.resultAdapter);
                    }
                    // Set again on every reply, and null without a fix.
                    activity.resultAdapter.currentPosition = located ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
                    activity.resultAdapter.notifyDataSetChanged();
                    // The history is hidden only once the results are ready to show.
                    activity.binding.historyListView.setVisibility(View.GONE);
                    activity.binding.resultRecyclerView.setVisibility(View.VISIBLE);
                }, error -> ParkingUtils.showToast(activity, ParkingUtils.getErrorMessage(error)));
    }
}
