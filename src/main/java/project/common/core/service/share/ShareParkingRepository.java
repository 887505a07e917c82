/*
 * Builds the query map for the shared-space search and sends it through a Retrofit interface
 * created on each call from the app's Retrofit instance. Optional filters are left out of the map
 * when absent, while position, radius, page size and the two flags are always sent.
 */
package project.common.core.service.share;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.app.util.AppUtils;
import io.reactivex.Observable;
import project.common.core.model.ShareParkingSpace;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Shared spaces within radius metres of a point, nearest first, pageSize a page from a cursor,
 * optionally by keyword (name or address) and only those whose sharing has not ended.
 */
public class ShareParkingRepository {

    public interface ShareParkingApi {
        @GET("shared_parkings")
        Observable<Response<List<ShareParkingSpace>>> getShareParkings(@QueryMap Map<String, Object> params);
    }

    public Observable<Response<List<ShareParkingSpace>>> getShareParkings(String keyword, String cityCode, double lon, double lat,
                                                                          int radius, int pageSize, boolean withPrice,
                                                                          String cursor, boolean openOnly) {
        // A fresh map for every call, so no parameters carry over from one request to the next.
        Map<String, Object> params = new HashMap<>();
        // Null and "" both leave the keyword out, so the search is not filtered.
        if (keyword != null && !keyword.isEmpty()) {
            params.put("keyword", keyword);
        }
        if (cityCode != null) {
            params.put("city_code", cityCode);
        }
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("radius", radius);
        params.put("page_size", pageSize);
        params.put("with_price", withPrice);
        if (cursor != null) {
            params.put("cursor", cursor);
        }
        params.put("open_only", openOnly);
        // create() builds a new proxy on each call; nothing is cached here.
        return AppUtils.getRetrofit().create(ShareParkingApi.class).getShareParkings(params);
    }
}
