/*
 * Wraps PayService's self-pay endpoints for callers. The fee and unpaid-order lookups run
 * asynchronously through Retrofit's Call.enqueue with the caller's Callback. Order creation and
 * the parking fee order query return Observables that the caller subscribes to.
 */
package app.base.data.api.pay;

import com.rallenex.biz_apollo.bo.PayCardOrder;

import core.app.util.AppUtils;
import core.common.data.model.ArrearageRecord;
import app.base.data.model.FeeInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The self-pay calls of PayService on the pay Retrofit.
 */
public class PayRepository {

    /**
     * One PayService proxy per repository, created from AppUtils' pay Retrofit.
     */
    public final PayService service = AppUtils.getPayRetrofit().create(PayService.class);

    public void getArrearage(String recordId, Callback<FeeInfo> callback) {
        service.getFeeInfo(recordId).enqueue(callback);
    }

    public void getMergeArrearage(String recordIds, Callback<List<ArrearageRecord>> callback) {
        service.getArrearageList(recordIds).enqueue(callback);
    }

    public void queryArrearageOrder(String orderId, String needPayInfo, Callback<PayCardOrder> callback) {
        service.queryArrearageOrder(orderId, needPayInfo).enqueue(callback);
    }

    /**
     * The arguments are passed in reverse order to match PayService's (orderId, needPayInfo)
     * signature.
     */
    public Observable<Response<PayCardOrder>> queryParkingFeeOrder(String needPayInfo, String orderId) {
        return service.queryParkingFeeOrder(orderId, needPayInfo);
    }

    public Observable<Response<PayCardOrder>> createArrearageOrder(Map<String, String> params) {
        return service.createArrearageOrder(params);
    }
}
