/*
 * Retrofit calls for credit records: the first page takes query parameters, later pages take only
 * the cursor.
 */
package lib.core.data.api.credit;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import lib.core.data.model.CreditRecord;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 信用分记录接口：第一页按参数，后续页按上一页给的游标
 */
public interface CreditService {

    @GET("user/credits")
    Observable<Response<ArrayList<CreditRecord>>> getCredits(@QueryMap Map<String, String> params);

    /**
     * The cursor is the key ApiErrors.getNextPageKey reads from the previous reply.
     */
    @GET("user/credits")
    Observable<Response<ArrayList<CreditRecord>>> getNextPage(@Query("cursor") String pageToken);
}
