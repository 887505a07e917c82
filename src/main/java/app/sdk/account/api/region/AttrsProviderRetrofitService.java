package app.sdk.account.api.region;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;

/**
 * 账户属性接口（如所属区域 region_id）
 */
public interface AttrsProviderRetrofitService {

    /**
     * 更新当前账户的属性，表单里的每一项是一个属性
     */
    @FormUrlEncoded
    @PUT("account/attrs")
    Observable<Response<Void>> updateAttrs(@FieldMap Map<String, String> attrs);
}
