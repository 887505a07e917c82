/*
 * Two GETs on the same path: the first page sends no cursor, and each later page passes the cursor
 * taken from the previous response.
 */
package core.common.data.service.bicycle;

import java.util.List;

import core.common.data.model.RentOrder;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 用户的单车租用记录，按游标分页
 */
public interface RentApi {

    @GET("bicycle/rents")
    Observable<Response<List<RentOrder>>> getRentList();

    @GET("bicycle/rents")
    Observable<Response<List<RentOrder>>> getRentListAfter(@Query("cursor") String cursor);
}
