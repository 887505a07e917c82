package modules.app.ui.apollo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.app.util.AppUtils;
import core.common.data.model.Parking;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/** The parking fetched by id becomes the page's parking detail (name, address, place, company). */
public class ParkingLoadSuccessHandler implements Consumer<Response<Parking>> {
    public final MonthCardServiceDetailActivity activity;

    public ParkingLoadSuccessHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<Parking> response) throws Exception {
        // A successful but empty body gets a fixed message; an error response's message is parsed
        // from its status code and error body.
        if (!response.isSuccessful() || response.body() == null) {
            AppUtils.dismissProgressDialog();
            CommonUtils.showToast(activity, response.isSuccessful() ? "当前停车场为空"
                    : CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
            return;
        }
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(response.body()).getAsJsonObject();
        // The id comes from the launching intent's parkingId extra, not from the response, and is
        // written under both id keys.
        String parkingId = activity.getIntent().getStringExtra("parkingId");
        json.addProperty("park_id", parkingId);
        json.addProperty("parking_id", parkingId);
        // parking_name copies name only when the response has one, so a missing name leaves
        // parking_name unset.
        if (json.has("name")) {
            json.add("parking_name", json.get("name"));
        }
        activity.parkingDetail = gson.fromJson(json, ParkingDetail.class);
        activity.bindParkingDetail();
    }
}
