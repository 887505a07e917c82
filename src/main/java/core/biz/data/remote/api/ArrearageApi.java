package core.biz.data.remote.api;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Arrears (unpaid in-road parking) on the app's server.
 */
public interface ArrearageApi {

    /**
     * Arrears records by a relative URL "arrearage_records?..." with the query car_ids
     * ("plate-colour"), page_limit, status ("1,3": unpaid), parameter_type and city. The records
     * come as JSON objects; the pay card page only asks whether there is one.
     */
    @GET
    Observable<Response<List<JsonObject>>> getArrearageRecords(@Url String url);
}
