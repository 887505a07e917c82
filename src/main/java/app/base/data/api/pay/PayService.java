/*
 * Declares the pay Retrofit endpoints for self-pay: the running fee of a parking record, the pay
 * info of unpaid records, and creating and reading parking fee and arrearage orders. PayRepository
 * enqueues the Call methods, while the Observable methods return the full Response so callers can
 * check status codes.
 */
package app.base.data.api.pay;

import com.rallenex.biz_apollo.bo.PayCardOrder;

import core.common.data.model.ArrearageRecord;
import app.base.data.model.FeeInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Self-pay payments: the fee of a current parking, unpaid orders to pay, creating and reading pay orders.
 */
public interface PayService {

    @GET("parking_records/{id}/fee")
    Call<FeeInfo> getFeeInfo(@Path("id") String recordId);

    @GET("arrearage_records/pay_info")
    Call<List<ArrearageRecord>> getArrearageList(@Query("record_ids") String recordIds);

    /**
     * Same endpoint as getArrearageList, but as an Observable of the full response; recordIds is
     * sent as one record_ids string.
     */
    @GET("arrearage_records/pay_info")
    Observable<Response<List<ArrearageRecord>>> getArrearageRecords(@Query("record_ids") String recordIds);

    /**
     * Form-encoded POST: each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("parking_fee_orders")
    Observable<Response<PayCardOrder>> createParkingFeeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("arrearage_orders")
    Observable<Response<PayCardOrder>> createArrearageOrder(@FieldMap Map<String, String> params);

    @GET("parking_fee_orders/{id}")
    Observable<Response<PayCardOrder>> queryParkingFeeOrder(@Path("id") String orderId, @Query("need_pay_info") String needPayInfo);

    @GET("arrearage_orders/{id}")
    Call<PayCardOrder> queryArrearageOrder(@Path("id") String orderId, @Query("need_pay_info") String needPayInfo);
}
