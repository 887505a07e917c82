/*
 * Success path of the order-state query on the submit screen. It runs in three steps: an
 * unreadable answer only shows an error, an unpaid order shows a notice, and a paid order switches
 * the session city and replaces the purchase screens with the city's pay card list.
 */
package shared.app.view.apollo;

import android.content.Intent;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.PayCardOrder;
import com.zaltelin.ui.apollo.InRoadPayCardSubmitOrderActivity;
import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import common.biz.core.session.city.AppSession;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The server's state of the pay card order after the user came back from the pay app. A paid
 * order takes the same way as a successful pay result: the city's pay card list opens and adds
 * the car. Otherwise the order counts as not paid and the user may pay again.
 */
public class QueryOrderConsumer implements Consumer<Response<PayCardOrder>> {

    public final InRoadPayCardSubmitOrderActivity activity;

    public QueryOrderConsumer(InRoadPayCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<PayCardOrder> response) throws Exception {
        AppUtils.dismissLoadingDialog();
        // On a failed or empty answer, payInProgress stays set, so the next onResume asks the
        // server again.
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        // The server has answered, so the pending check is over whatever state it reports.
        activity.payInProgress = false;
        if (!response.body().isPaid()) {
            Toast.makeText(activity, "订单未支付", Toast.LENGTH_SHORT).show();
            return;
        }
        // The session city is switched to the order's city before the list screen starts.
        AppSession.getInstance().updateCity(activity.cityCode);
        Intent intent = new Intent(activity, OtherInRoadPayCardActivity.class);
        // needAddCar asks the list screen to add the car, which is given by its plate (car_id) and
        // plate_color.
        intent.putExtra("needAddCar", true);
        intent.putExtra("cityCode", activity.cityCode);
        intent.putExtra("car_id", activity.carNumber);
        intent.putExtra("plate_color", activity.plateColor);
        // The screens this activity counts as closeable are finished before the list screen
        // starts.
        activity.finishCloseableActivities();
        activity.startActivity(intent);
    }
}
