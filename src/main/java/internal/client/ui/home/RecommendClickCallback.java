/*
 * Logs the result of reporting a tap on the recommended article and never changes the UI.
 */
package internal.client.ui.home;

import android.util.Log;

import com.zaltelin.ui.preferences.HomeLayout;

import core.service.network.http.error.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Outcome of reporting a tap on the recommended article; the page opens either way, so a failed
 * report is only logged.
 */
public class RecommendClickCallback implements Callback<Void> {

    public final HomeLayout homeLayout;

    public RecommendClickCallback(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            // A null default means the log holds only what ErrorMessages derives from the
            // response.
            Log.i("reportClick", ErrorMessages.getErrorMessage(response, null));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // A network failure is logged the same way as a refused reply, under the same tag.
        Log.i("reportClick", ErrorMessages.fromThrowable(t));
    }
}
