/*
 * Handles the parking-record response for ParkingRecordsDiscountActivity, as the success consumer
 * of the RxJava subscription made in its loadParkingRecords. It drops a reply when the activity
 * has since switched to another car. Otherwise it fills the parking list from the response body,
 * building the adapter on first use or updating the existing one. In every case it marks the
 * parking side as loaded and then hands over to tryFinishLoading on a refresh, or to
 * updateListVisibility otherwise. The screen only settles once the arrearage side has also
 * reported.
 */
package com.zaltelin.ui.apollo.selfpay;

import android.util.Log;
import android.view.View;

import core.app.ui.apollo.selfpay.ParkingRecordItemListener;
import core.app.ui.apollo.selfpay.adapter.ParkingRecordAdapter;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.api.model.ParkingRecord;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class DiscountRecordsCallback implements Consumer {

    public final ParkingRecordsDiscountActivity activity;
    /**
     * Car key the request was made for, in the activity's "license-colour" form; null skips the
     * staleness check.
     */
    public final String carKey;
    /**
     * True for reloads started as refreshes; these also set parkingRefreshed so tryFinishLoading
     * can end the refresh spinner.
     */
    public final boolean refresh;

    public DiscountRecordsCallback(ParkingRecordsDiscountActivity activity, String carKey, boolean refresh) {
        this.activity = activity;
        this.carKey = carKey;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response parkingRecResponse = (Response) o;
        // A reply for a car other than the one now shown is discarded without touching the list,
        // the flags or the progress dialog. For example, records requested for "A-1" are dropped
        // after onNewIntent has switched carKey to "B-2".
        if (carKey != null && !activity.carKey.equals(carKey))
            return;

        if (parkingRecResponse.isSuccessful()) {
            AppUtils.dismissProgressDialog();
            Log.e(ParkingRecordsDiscountActivity.TAG, "停车记录总数="+((List<ParkingRecord>) parkingRecResponse.body()).size());
            // The old list is emptied first so an empty body leaves no stale rows; a non-empty
            // body then replaces the list reference held by the activity.
            activity.parkingRecords.clear();
            if (((List<ParkingRecord>) parkingRecResponse.body()).size() > 0) {
                activity.parkingRecords = (List<ParkingRecord>) parkingRecResponse.body();
                if (activity.parkingAdapter == null) {
                    activity.parkingAdapter = new ParkingRecordAdapter(activity, activity.parkingRecords);
                    // The item listener is given this callback rather than the activity.
                    activity.parkingAdapter.itemListener = new ParkingRecordItemListener(this);
                    activity.parkingList.setAdapter(activity.parkingAdapter);
                } else {
                    activity.parkingAdapter.records = activity.parkingRecords;
                    // Current per-item states are kept as previousItemStates and a fresh map is
                    // started, so the new records begin with no state while the old states stay
                    // readable.
                    activity.parkingAdapter.previousItemStates = activity.parkingAdapter.itemStates;
                    activity.parkingAdapter.itemStates = new HashMap();
                    activity.parkingAdapter.notifyDataSetChanged();
                }
                // While select-all is checked, the parking list stays hidden even when records
                // arrived.
                if(activity.binding.selectAllCheckBox.isChecked()){
                    activity.parkingList.setVisibility(View.GONE);
                }else{
                    activity.parkingList.setVisibility(View.VISIBLE);
                }
            } else {activity.parkingList.setVisibility(View.GONE);}

            // Both branches set parkingRecordsLoaded; updateListVisibility only acts once the
            // arrearage load has set discountRecordsLoaded as well.
            if (refresh) {
                activity.parkingRefreshed = true;
                activity.parkingRecordsLoaded = true;
                ParkingRecordsDiscountActivity.tryFinishLoading(activity, true);
            } else {
                activity.parkingRecordsLoaded = true;
                activity.updateListVisibility(true);
            }
        } else {
            if (carKey != null && !activity.carKey.equals(carKey))
                return;

            AppUtils.dismissProgressDialog();
            String message = null;
            try {
                // If reading the error body throws, message stays null and the toast is shown with
                // null.
                message = CommonUtils.parseErrorMessage(parkingRecResponse.code(), parkingRecResponse.errorBody().string(), null);
            } catch (IOException e) {
                e.printStackTrace();
            }

            CommonUtils.showToast(activity, message);
            if (refresh) {
                activity.parkingRefreshed = true;
                activity.parkingRecordsLoaded = true;
                ParkingRecordsDiscountActivity.tryFinishLoading(activity, false);
            } else {
                activity.parkingRecordsLoaded = true;
                activity.updateListVisibility(false);
            }
        }
    }
}
