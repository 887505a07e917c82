/*
 * Builds the query for one page of the user's orders and passes it to the order endpoint's
 * getOrders. It returns an Observable of the raw Response so the caller can read the Link header
 * for the next cursor. Every optional argument goes through putIfNotEmpty; only can_invoice is
 * always sent.
 */
package core.sdk.api.service.order;

import android.text.TextUtils;

import core.app.util.AppUtils;
import core.sdk.api.model.OrderDetailResponse;
import io.reactivex.Observable;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's paid orders page by page.
 */
public class OrderService {

    /**
     * One page of orders. Empty arguments are left out of the query; the next page's cursor is
     * in the response's Link header.
     *
     * @param canInvoice 1 for only orders that can still be invoiced, 0 for all
     */
    public Observable<Response<ArrayList<OrderDetailResponse>>> queryOrders(String pageLimit, String orderTypes,
                                                                            String section, String invoiceId,
                                                                            String cursor, int canInvoice,
                                                                            String orderSource) {
        Map<String, String> params = new HashMap<>();
        putIfNotEmpty(params, "page_limit", pageLimit);
        putIfNotEmpty(params, "order_types", orderTypes);
        putIfNotEmpty(params, "section", section);
        putIfNotEmpty(params, "invoice_id", invoiceId);
        putIfNotEmpty(params, "cursor", cursor);
        // can_invoice is added even at 0, so the server always gets an explicit filter: 0 becomes
        // "0".
        params.put("can_invoice", String.valueOf(canInvoice));
        putIfNotEmpty(params, "order_source", orderSource);
        return AppUtils.getRetrofit().create(modules.sdk.data.api.order.OrderService.class).getOrders(params);
    }

    /**
     * Leaves out null and "" alike; a blank " " still counts as a value and is sent.
     */
    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
