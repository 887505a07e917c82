/*
 * Success handler for the account status request: only a successful response sets the app-wide
 * statusChecked flag.
 */
package project.app.view;

import android.app.Activity;

import io.reactivex.functions.Consumer;
import lib.app.config.state.AppState;
import retrofit2.Response;

/** The account status answered: it counts as checked for the rest of the app run. */
public class ShareParkingStatusConsumer implements Consumer<Response<java.util.Map<String, Object>>> {

    public ShareParkingStatusConsumer(Activity activity) {
    }

    @Override
    public void accept(Response<java.util.Map<String, Object>> response) {
        // Only a 2xx response sets the flag, and the body is not read; other codes leave the flag
        // as it was.
        if (response.isSuccessful()) {
            AppState.getInstance().statusChecked = true;
        }
    }
}
