package lib.common.user.net.api;

import java.util.Map;

import io.reactivex.Observable;
import lib.common.user.model.UserInfo;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 用户资料接口。主机与路径由配置给出（ApolloConfig），拼成完整地址后请求。
 */
public interface UserInfoApi {

    /**
     * @param serverUrl 服务器地址，以 "/" 结尾
     * @param path      用户资料路径
     * @param params    查询参数，如 user_id
     */
    @GET("{serverUrl}{path}")
    Observable<Response<UserInfo>> getUserInfo(@Path(value = "serverUrl", encoded = true) String serverUrl,
                                               @Path(value = "path", encoded = true) String path,
                                               @QueryMap Map<String, String> params);
}
