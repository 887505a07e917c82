/*
 * Retrofit declarations for listing and deleting favourites. Every call returns the whole
 * Response, so callers can check the status and read headers such as Link.
 */
package base.module.core.network.collect;

import base.module.core.model.ParkCollect;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The user's favourite parkings: a page (page_size, then the Link cursor) and deleting several (collect_ids "3,7"). */
public interface CollectService {

    @GET("user/collects")
    Observable<Response<ArrayList<ParkCollect>>> getCollects(@QueryMap Map<String, String> params);

    /**
     * Later pages are fetched by the cursor alone, without the first page's query map.
     */
    @GET("user/collects")
    Observable<Response<ArrayList<ParkCollect>>> getCollectsByCursor(@Query("cursor") String cursor);

    @DELETE("user/collects")
    Observable<Response<Void>> deleteCollects(@QueryMap Map<String, String> params);
}
