/*
 * Chooses between two Retrofit calls for a car's records. A follow-up page is fetched directly
 * from the link the server gave. Otherwise a first request is built from the car, colour, paging
 * and month. Both return the raw Response so the caller can read the Link header for the next
 * page.
 */
package core.service.api.remote.record;

import android.text.TextUtils;

import core.app.util.AppUtils;
import core.service.api.model.ParkingRecord;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parking records of a car, a month at a time, paged by the Link header.
 */
public class ParkingRecordRepo {

    /** The parking record endpoints. */
    public interface RecordApi {

        /** Query: car_id, plate_color, page_limit, page, month (start of month, seconds). */
        @GET("parking_records")
        Observable<Response<List<ParkingRecord>>> getParkingRecords(@QueryMap Map<String, String> params);

        @GET
        Observable<Response<List<ParkingRecord>>> getParkingRecordsByUrl(@Url String url);
    }

    /**
     * The first page of the month, or the page the next link points at when one is given.
     */
    public Observable<Response<List<ParkingRecord>>> getParkingRecords(String plateNumber, int plateColor, int pageLimit,
                                                                       int page, long month, String nextLink) {
        RecordApi api = AppUtils.getRetrofit().create(RecordApi.class);
        // A non-empty nextLink takes precedence and every other argument is ignored; null or ""
        // falls through to the built query.
        if (!TextUtils.isEmpty(nextLink)) {
            return api.getParkingRecordsByUrl(nextLink);
        }
        Map<String, String> params = new HashMap<>();
        // All five keys are always sent, so plateNumber must not be null, since Retrofit rejects a
        // null value in a query map. Example: page 1 with limit 20 gives page=1 and page_limit=20.
        params.put("car_id", plateNumber);
        params.put("plate_color", String.valueOf(plateColor));
        params.put("page_limit", String.valueOf(pageLimit));
        params.put("page", String.valueOf(page));
        params.put("month", String.valueOf(month));
        return api.getParkingRecords(params);
    }
}
