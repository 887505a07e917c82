package internal.core.data.api.navigator;

import internal.core.data.model.NavigatorMenu;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The server's entries of the home service menu.
 */
public interface NavigatorApi {

    /** Query: version (app version before "_"), bundle_id. */
    @GET("navigators")
    Call<List<NavigatorMenu>> getNavigatorList(@QueryMap Map<String, String> params);
}
