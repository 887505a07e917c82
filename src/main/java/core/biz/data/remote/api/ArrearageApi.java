package core.biz.data.remote.api;

import com.google.gson.JsonObject;

import core.sdk.api.model.ArrearageSummary;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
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

    /** The same records by query: car_ids, exit_section ("from,to" s, "inf" open), parameter_type[, page_limit, city]. */
    @GET("arrearage_records")
    Observable<Response<List<JsonObject>>> getParkingRecords(@QueryMap Map<String, String> params);

    /** The unpaid parking of one car: count and amount (fen). Query: car_id, plate_color[, city]. */
    @GET("arrearages/summary")
    Call<ArrearageSummary> queryArrearage(@QueryMap Map<String, String> params);

    /** The unpaid records of a plate (self-pay look-up), as getParkingRecords. */
    @GET("arrearage_records")
    Observable<Response<List<JsonObject>>> queryParkingRecords(@QueryMap Map<String, String> params);

    /** The colours a plate is known in: {car_id, plate_colors}. Query: car_id[, city]. */
    @GET("cars/info")
    Observable<Response<JsonObject>> queryCarInfo(@QueryMap Map<String, String> params);

    /** Sends a code to the user's phone before a record is questioned: {serie_no}. */
    @FormUrlEncoded
    @POST("question_orders/captchas")
    Call<JsonObject> sendCaptcha(@FieldMap Map<String, String> fields);

    /** Checks the code and questions the record: mobile_no, captcha, parking_record_id, serie_no. */
    @FormUrlEncoded
    @POST("question_orders")
    Call<JsonObject> verifyCaptcha(@FieldMap Map<String, String> fields);
}
