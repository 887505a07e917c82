/*
 * Runs a refresh_token grant through TokenRefreshApi on the app's Retrofit and writes the returned
 * tokens into the shared HtSession. It then answers the page with the new access token. Every
 * outcome, including a missing refresh token, a refused reply or a network failure, answers the
 * page exactly once with JSON.
 */
package app.parking.web.handler;

import com.google.gson.JsonObject;
import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.HtSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * refreshToken: the page's HT access token has expired; the refresh token is exchanged for new
 * tokens, which replace the session's. Answers {"access_token"} or {"error"}.
 */
public class RefreshTokenHandler implements BridgeHandler {

    @Override
    public void handler(String data, final CallBackFunction function) {
        final HtSession session = HtSession.getInstance();
        // Without a refresh token no request is made, and the page gets {"error":"not signed in"}.
        if (session.refreshToken == null || session.refreshToken.isEmpty()) {
            function.onCallBack(error("not signed in"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", session.refreshToken);
        params.put("client_id", AppConfig.getInstance().htClientId);
        params.put("client_secret", AppConfig.getInstance().htClientSecret);
        AppUtils.getRetrofit().create(TokenRefreshApi.class).refreshToken(params)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // A non-2xx reply, or one without access_token, is refused; for example, a
                        // 401 answers {"error":"refresh refused: 401"}. The session is left
                        // untouched.
                        if (!response.isSuccessful() || body == null || !body.has("access_token")) {
                            function.onCallBack(error("refresh refused: " + response.code()));
                            return;
                        }
                        // The access token is always replaced. refresh_token and expires_in are
                        // replaced only when the reply carries them, so a reply without a refresh
                        // token keeps the old one for the next refresh.
                        session.accessToken = body.get("access_token").getAsString();
                        if (body.has("refresh_token")) {
                            session.refreshToken = body.get("refresh_token").getAsString();
                        }
                        if (body.has("expires_in")) {
                            session.expiresIn = body.get("expires_in").getAsLong();
                        }
                        JsonObject answer = new JsonObject();
                        answer.addProperty("access_token", session.accessToken);
                        function.onCallBack(answer.toString());
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // getMessage() may be null; String.valueOf turns that into the text
                        // "null", so the answer stays valid JSON.
                        function.onCallBack(error(String.valueOf(t.getMessage())));
                    }
                });
    }

    private static String error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer.toString();
    }
}
