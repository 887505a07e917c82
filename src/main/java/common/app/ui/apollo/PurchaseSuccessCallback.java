/*
 * Handles the answer of the purchase screen's order request. The loading dialog always closes
 * first. A failed answer shows the server's error text. A successful one starts the order screen
 * by class name, with these extras: the product, car id, plate colour, the effective date shown on
 * the page, the parking id and the city code.
 */
package common.app.ui.apollo;

import android.content.Intent;
import android.widget.Toast;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardSubmitOrderActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The server's answer whether the car may buy the card at this parking. When it may, the order
 * screen opens with the product, the car and the effective date; otherwise the server's reason
 * shows.
 */
public class PurchaseSuccessCallback implements Consumer<Response<Void>> {

    /** The order screen of the in-road month card. */
    public static final String SUBMIT_ORDER_ACTIVITY = ApolloInRoadMonthCardSubmitOrderActivity.class.getName();

    /**
     * carId and plateColor are captured when the callback is built, so the order screen gets the
     * car that was sent even if the page's input has changed since.
     */
    public final ApolloInRoadMonthCardProductActivity activity;
    public final String carId;
    public final int plateColor;

    public PurchaseSuccessCallback(ApolloInRoadMonthCardProductActivity activity, String carId, int plateColor) {
        this.activity = activity;
        this.carId = carId;
        this.plateColor = plateColor;
    }

    @Override
    public void accept(Response<Void> response) throws Exception {
        AppUtils.dismissLoadingDialog();
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, SUBMIT_ORDER_ACTIVITY);
        intent.putExtra("card_product_info", activity.monthCard);
        intent.putExtra("car_id", carId);
        intent.putExtra("plate_color", plateColor);
        // Unlike the car, the effective date is read from the page's text when the answer arrives,
        // not when the request was made.
        intent.putExtra("effect_date", activity.binding.effectiveDateText.getText().toString());
        intent.putExtra("parking_id", activity.parkingId);
        intent.putExtra("city_code", activity.cityCode);
        // startActivity would throw if no activity matched the class name, so the intent is
        // resolved first and a message shows instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "无法打开订单页面", Toast.LENGTH_SHORT).show();
        }
    }
}
