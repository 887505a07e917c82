/*
 * Retrofit callback that replaces activity.parkingRecords with the returned records whose plate
 * matches li. It then pushes the list to parkingAdapter if one exists; a network failure only
 * shows a toast.
 */
package core.app.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.payment.common.support.util.CommonUtils;
import core.service.api.model.ParkingRecord;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Today's current parkings: those of the plate shown (li) replace its current parkings.
 */
public class SectionRecordsCallback implements Callback<List<ParkingRecord>> {

    public final ParkingRecordsDiscountActivity activity;
    public final String li;

    public SectionRecordsCallback(ParkingRecordsDiscountActivity activity, String li) {
        this.activity = activity;
        this.li = li;
    }

    @Override
    public void onResponse(Call<List<ParkingRecord>> call, Response<List<ParkingRecord>> response) {
        // An unsuccessful or empty reply returns early and keeps the previous list.
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        activity.parkingRecords.clear();
        for (ParkingRecord record : response.body()) {
            // The trailing dash stops longer plates from matching: plate X1 is kept for li X1-2
            // but not for X12-2.
            if (li.startsWith(record.plateNumber + "-")) {
                activity.parkingRecords.add(record);
            }
        }
        // Without an adapter yet, the filtered records stay in activity.parkingRecords only.
        if (activity.parkingAdapter != null) {
            activity.parkingAdapter.records = activity.parkingRecords;
            activity.parkingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<List<ParkingRecord>> call, Throwable t) {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(t));
    }
}
