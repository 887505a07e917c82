package app.platform.api.service.deduct;

import app.platform.api.model.DeductDetailResponse;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Deduct (automatic payment) order endpoints.
 */
public interface DeductDetailApi {

    /** The deduct order a fee belongs to. */
    @GET("deduct_orders/{fee_id}")
    Observable<Response<DeductDetailResponse>> getDeductDetail(@Path("fee_id") String feeId);
}
