package modules.parking.ui;

import android.widget.Toast;

import com.zaltelin.ui.ArrearageDetailActivity;

import core.service.network.http.error.ErrorMessages;
import modules.parking.ui.adapter.ArrearageFeeAdapter;
import modules.sdk.data.model.OfflineFeeItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Receives the arrears orders a merged payment settled: lists them on the detail screen and takes
 * the plate from them for the car identity check.
 */
public class ReceiptsCallback implements Callback<ArrayList<OfflineFeeItem>> {

    public final ArrearageDetailActivity activity;

    public ReceiptsCallback(ArrearageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<OfflineFeeItem>> call, Response<ArrayList<OfflineFeeItem>> response) {
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<OfflineFeeItem> receipts = response.body();
        // A successful empty body is handled as an empty list, so the adapter and plate steps
        // below still run.
        if (receipts == null) {
            receipts = new ArrayList<>();
        }
        // The adapter is created once and then refilled, so the list view keeps the same instance
        // across reloads.
        if (activity.detailView == null) {
            activity.detailView = new ArrearageFeeAdapter(activity, receipts);
            activity.binding.listView.setAdapter(activity.detailView);
        } else {
            activity.detailView.setItems(receipts);
        }
        // the plate of the payment: its orders all belong to one car
        if (!receipts.isEmpty()) {
            activity.plateNumber = receipts.get(0).plateNumber;
            activity.plateColor = receipts.get(0).plateColor;
        } else if (activity.fee != null) {
            activity.plateNumber = activity.fee.plateNumber;
            activity.plateColor = activity.fee.plateColor;
        }
        // Neither source may give a plate, e.g. an empty list with no fee keeps the earlier
        // values; a null or empty plate skips the refresh.
        if (activity.plateNumber != null && !activity.plateNumber.isEmpty()) {
            activity.refreshPlateState();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<OfflineFeeItem>> call, Throwable t) {
        Toast.makeText(activity, ErrorMessages.fromThrowable(t), Toast.LENGTH_SHORT).show();
    }
}
