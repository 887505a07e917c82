package modules.sdk.data.api.car;

import java.util.Map;

import io.reactivex.Observable;
import modules.sdk.data.model.CarIdentityInfo;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Car endpoints used by the arrears screens.
 */
public interface CarService {

    /**
     * Identity state of one plate. Query: car_id (plate number), plate_color.
     */
    @GET("cars/identity")
    Observable<Response<CarIdentityInfo>> getCarIdentity(@QueryMap Map<String, String> params);

    /** The same state as the self-pay screen reads it (auth_status). */
    @GET("cars/identity")
    Observable<Response<core.common.data.model.CarAuthInfo>> getAuthInfo(@QueryMap Map<String, String> params);

    /** The car's certification (auth_status); 404: no such car of the user. */
    @GET("cars/identity")
    Observable<Response<app.base.data.model.CertifyInfo>> getCarCertification(@QueryMap Map<String, String> params);
}
