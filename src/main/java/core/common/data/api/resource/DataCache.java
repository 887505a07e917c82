/*
 * Requests the discounts of a comma-joined list of record ids, stores each returned item in the
 * shared items map under its record id, then gives the callback the items in the order the ids
 * were asked. The request runs on the io scheduler, and the callback always runs on the main
 * thread, for success and failure alike. The map outlives each call, so items from earlier loads
 * stay and can fill ids that a later response lacks.
 */
package core.common.data.api.resource;

import core.app.util.AppUtils;
import core.common.data.model.DiscountItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The discounts of unpaid records, fetched by record ids and kept by id.
 */
public class DataCache {

    public interface Api {
        @GET("arrearage_records/discounts")
        io.reactivex.Observable<Response<List<DiscountItem>>> getDiscounts(@Query("record_ids") String recordIds);
    }

    public interface Callback {
        /** The discounts of the asked ids, in their order. */
        void onLoaded(List<DiscountItem> items);

        void onError(String message);
    }

    /**
     * Keyed by record id; a later item with the same id replaces the earlier one.
     */
    public final Map<String, DiscountItem> items = new HashMap<>();

    public void load(final String ids, final Callback callback) {
        AppUtils.getRetrofit().create(Api.class).getDiscounts(ids)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onError(core.service.network.http.error.ErrorMessages.getErrorMessage(response, null));
                        return;
                    }
                    for (DiscountItem item : response.body()) {
                        items.put(item.recordId, item);
                    }
                    List<DiscountItem> found = new ArrayList<>();
                    // Ids are matched exactly as split. An id that is neither in this response nor
                    // cached earlier adds null, which keeps the list's positions aligned with the
                    // asked ids.
                    for (String id : ids.split(",")) {
                        found.add(items.get(id));
                    }
                    callback.onLoaded(found);
                }, throwable -> callback.onError(core.payment.common.support.util.CommonUtils.getErrorMessage(throwable)));
    }
}
