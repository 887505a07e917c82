/*
 * Creates a ProductService from the app's Retrofit instance on every call and maps the purchase
 * screens' arguments onto its endpoints.
 */
package common.biz.core.api.product;

import com.rallenex.biz_apollo.bo.MonthCardInfo;

import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * The in-road month card product calls of the purchase screens, on the app's server.
 */
public class ProductApi {

    private ProductService service() {
        return AppUtils.getRetrofit().create(ProductService.class);
    }

    /** The products on sale at a parking for the given car sizes. */
    public Observable<Response<List<MonthCardInfo>>> getProducts(String parkingId, String carSize) {
        return service().getProducts(parkingId, carSize);
    }

    /**
     * A month card order for a car at a parking. With submit false the server only checks that
     * the car may buy a card here (and answers an error message when it may not); payType is
     * sent when given.
     */
    public Observable<Response<Void>> createOrder(String parkingId, String carId, String plateColor,
                                                  boolean submit, String payType) {
        // A capacity of 4 fits the four possible fields.
        Map<String, String> fields = new HashMap<>(4);
        fields.put("car_id", carId);
        fields.put("plate_color", plateColor);
        // submit is sent as the text "true" or "false".
        fields.put("submit", String.valueOf(submit));
        // A null or empty payType leaves pay_type out of the form entirely instead of sending an
        // empty value.
        if (payType != null && payType.length() > 0) {
            fields.put("pay_type", payType);
        }
        return service().createOrder(parkingId, fields);
    }
}
