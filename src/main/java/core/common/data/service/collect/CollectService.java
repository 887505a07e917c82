/*
 * Wraps three Retrofit calls on the user's favourites, built once per instance from
 * AppUtils.getRetrofit(). Each wrapper returns the Observable untouched, so nothing is sent until
 * the caller subscribes, and the caller chooses the threads.
 */
package core.common.data.service.collect;

import core.app.util.AppUtils;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A parking's favourite state for the user: asked, added (from a source: 2 shared parking), removed. */
public class CollectService {

    interface Api {
        @GET("user/collects/{park_id}")
        Observable<Response<Boolean>> query(@Path("park_id") String parkId, @Query("type") int type);

        @FormUrlEncoded
        @POST("user/collects")
        Observable<Response<Void>> add(@Field("type") int type, @Field("park_id") String parkId, @Field("source") int source);

        @DELETE("user/collects/{park_id}")
        Observable<Response<Void>> delete(@Path("park_id") String parkId, @Query("type") int type);
    }

    public final Api api = AppUtils.getRetrofit().create(Api.class);

    /**
     * The wrappers take type first while the endpoints take the park id first. The arguments are
     * reordered here, so keep both sides in step when changing either.
     */
    public Observable<Response<Boolean>> queryCollection(int type, String parkId) {
        return api.query(parkId, type);
    }

    public Observable<Response<Void>> addCollection(int type, String parkId, int source) {
        return api.add(type, parkId, source);
    }

    public Observable<Response<Void>> deleteCollection(int type, String parkId) {
        return api.delete(parkId, type);
    }
}
