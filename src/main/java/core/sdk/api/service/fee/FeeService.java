/*
 * Fetches one service fee's detail over Retrofit: queryFeeDetail builds the query map and passes
 * it, with the fee id in the path, to ServiceFeeApi, returning an Observable of the full Response
 * so callers can read status and headers.
 */
package core.sdk.api.service.fee;

import android.text.TextUtils;

import core.app.util.AppUtils;
import core.sdk.api.model.OrderDetailResponse;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the detail of a month-card (service) fee.
 */
public class FeeService {

    /** The service fee endpoint. */
    public interface ServiceFeeApi {

        /** Query: reflash=true asks for the current state. */
        @GET("service_fees/{fee_id}")
        Observable<Response<OrderDetailResponse.OrderDetail>> getFeeDetail(@Path("fee_id") String feeId,
                                                                           @QueryMap Map<String, String> params);
    }

    /** The detail of the fee; reflash is sent only when given. */
    public Observable<Response<OrderDetailResponse.OrderDetail>> queryFeeDetail(String feeId, String reflash) {
        Map<String, String> params = new HashMap<>();
        // Null and empty reflash both skip the key, so queryFeeDetail("42", null) requests
        // service_fees/42 with no query at all.
        if (!TextUtils.isEmpty(reflash)) {
            params.put("reflash", reflash);
        }
        return AppUtils.getRetrofit().create(ServiceFeeApi.class).getFeeDetail(feeId, params);
    }
}
