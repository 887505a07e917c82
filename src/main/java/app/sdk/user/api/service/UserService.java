/*
 * Wraps UserApi: each call builds a fresh proxy from the shared Retrofit and returns its
 * Observable unsubscribed, so no request is sent until the caller subscribes.
 */
package app.sdk.user.api.service;

import java.util.List;

import app.parking.common.model.RegionItem;
import core.app.util.AppUtils;
import io.reactivex.Observable;
import retrofit2.Response;

/**
 * 用户资料服务：区域列表与资料修改
 */
public class UserService {

    private UserApi api() {
        return AppUtils.getRetrofit().create(UserApi.class);
    }

    public Observable<Response<List<RegionItem>>> getRegions() {
        return api().getRegions();
    }

    public Observable<Response<Void>> modifyUserInfo(String nickname, String regionId) {
        return api().modifyUserInfo(nickname, regionId);
    }
}
