package core.common.data.api.parking;

import com.google.gson.JsonObject;

import core.common.data.model.ArrearageRecord;
import core.service.api.model.ParkingRecord;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

/**
 * Self-pay records of a plate: its current parking, its unpaid exits, exit operations.
 */
public interface ParkingService {

    /** The plates' current parkings (fee so far). Query: car_ids ("plate-colour,..."), exit_section, parameter_type[, city]. */
    @GET("current_parking_records")
    Observable<Response<List<ParkingRecord>>> getParkingRecords(@QueryMap Map<String, String> params);

    /** A page of unpaid exits, "arrearage_records?..." or the next link. */
    @GET
    Observable<Response<List<ArrearageRecord>>> getArrearageRecords(@Url String url);

    /** The driver reports on a current parking. Fields: parking_record_id, exit_operate_type (1: has left). */
    @FormUrlEncoded
    @POST("parking_records/exit_operate")
    Observable<Response<JsonObject>> exitOperate(@FieldMap Map<String, String> fields);

    /** Current parkings whose entry lies in a section "from,to" (s). Query: section, page_limit. */
    @GET("current_parking_records")
    Call<List<ParkingRecord>> getSectionRecords(@QueryMap Map<String, String> params);
}
