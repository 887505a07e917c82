package internal.core.service.common.banner;

import internal.core.service.model.BannerInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The home page's banners on the app's server.
 */
public interface BannerApi {

    /** Query: platform_code ("1" = Android), version_number, bundle_id. */
    @GET("banners")
    Call<List<BannerInfo>> getBannerList(@QueryMap Map<String, String> params);
}
