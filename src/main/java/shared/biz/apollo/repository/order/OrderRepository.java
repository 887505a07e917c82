/*
 * Holds one ParkListApi, built from the order client at construction; queryPayStatus passes
 * orderId and reflash straight to the API's order lookup.
 */
package shared.biz.apollo.repository.order;

import core.app.util.AppUtils;

/**
 * Month card orders of the off-road parkings: the screens reach the server through its ParkListApi.
 */
public class OrderRepository {

    public final ParkListApi api;

    public OrderRepository() {
        api = AppUtils.getOrderClient().create(ParkListApi.class);
    }

    public io.reactivex.Observable<retrofit2.Response<com.google.gson.JsonObject>> queryPayStatus(String orderId, String reflash) {
        return api.queryPayStatus(orderId, reflash);
    }
}
