/*
 * Error handler for the account status request: it logs the failure and changes no state.
 */
package project.app.view;

import android.app.Activity;

import io.reactivex.functions.Consumer;

/** The account status query failed: it stays unchecked and is asked again next time. */
public class ShareParkingStatusErrorConsumer implements Consumer<Throwable> {

    public ShareParkingStatusErrorConsumer(Activity activity) {
    }

    @Override
    public void accept(Throwable throwable) {
        // Logged only; nothing is shown to the user.
        com.orhanobut.logger.Logger.e(throwable, "account status");
    }
}
