/*
 * Builds the arrears-summary request for the app's server and returns it as a Retrofit Observable.
 * The request is sent only when a caller subscribes.
 */
package internal.core.data.api.car;

import core.app.util.AppUtils;
import core.sdk.api.model.ArrearageSummary;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The user's in-road arrears on the app's server, for the home page's "欠费补缴" entry.
 */
public class ArrearageQueryService {

    /** The endpoint behind this service. */
    public interface Api {

        /** Query: plate_number (optional), unpaid_only. */
        @GET("arrearages/summary")
        Observable<Response<ArrearageSummary>> getSummary(@QueryMap Map<String, String> params);
    }

    /** The arrears of one plate (null: all the user's cars), only the unpaid ones when asked. */
    public Observable<Response<ArrearageSummary>> queryArrears(String plateNumber, boolean unpaidOnly) {
        Map<String, String> params = new HashMap<>();
        // A null plate and an empty plate both leave the parameter out, which asks for every car
        // of the user.
        if (plateNumber != null && plateNumber.length() > 0) {
            params.put("plate_number", plateNumber);
        }
        // Always sent, as the text "true" or "false".
        params.put("unpaid_only", String.valueOf(unpaidOnly));
        return AppUtils.getRetrofit().create(Api.class).getSummary(params);
    }
}
