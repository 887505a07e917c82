/*
 * Retrofit sends the map as a form-encoded POST body to oauth/token, resolved against the Retrofit
 * base URL, and reads the reply as a raw Gson JsonObject.
 */
package app.parking.web.handler;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The token endpoint of the server: a refresh token is exchanged for new tokens
 * (grant_type=refresh_token, refresh_token, client_id, client_secret; answer access_token,
 * refresh_token, expires_in).
 */
public interface TokenRefreshApi {

    @FormUrlEncoded
    @POST("oauth/token")
    Call<JsonObject> refreshToken(@FieldMap Map<String, String> params);
}
