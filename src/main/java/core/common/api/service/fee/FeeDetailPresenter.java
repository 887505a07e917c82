/*
 * Fetches a parking fee's detail: getFeeDetail builds the optional query, calls FeeDetailApi on
 * the shared Retrofit and returns an Observable of the raw Response with a FeeDetailResponse body.
 */
package core.common.api.service.fee;

import android.text.TextUtils;

import core.app.util.AppUtils;
import core.common.api.model.FeeDetailResponse;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the detail of a paid parking fee.
 */
public class FeeDetailPresenter {

    /** The parking fee endpoint. */
    public interface FeeDetailApi {

        /** Query: reflash=true asks for the current state. */
        @GET("parking_fees/{fee_id}")
        Observable<Response<FeeDetailResponse>> getFeeDetail(@Path("fee_id") String feeId, @QueryMap Map<String, String> params);
    }

    /**
     * The detail of the fee; reflash is sent only when given.
     */
    public Observable<Response<FeeDetailResponse>> getFeeDetail(String reflash, String feeId) {
        Map<String, String> params = new HashMap<>();
        // A null or empty reflash adds nothing, so the request has no query; "true" gives
        // ?reflash=true.
        if (!TextUtils.isEmpty(reflash)) {
            params.put("reflash", reflash);
        }
        // The argument order differs from the API method, where the fee id comes first.
        return AppUtils.getRetrofit().create(FeeDetailApi.class).getFeeDetail(feeId, params);
    }
}
