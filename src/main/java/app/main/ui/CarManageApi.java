package app.main.ui;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 车辆管理接口。车辆以车牌（car_id）与车牌颜色区分。
 */
public interface CarManageApi {

    /**
     * 给当前用户添加一辆车
     */
    @FormUrlEncoded
    @POST("cars")
    Observable<Response<Void>> addCar(@Field("car_id") String carId, @Field("plate_color") int plateColor);

    /**
     * 从当前用户的车辆中删除一辆车
     */
    @DELETE("cars/{car_id}")
    Observable<Response<Void>> deleteCar(@Path("car_id") String carId, @Query("plate_color") int plateColor);
}
