/*
 * Error consumer for the record detail request. It closes the loading dialog and toasts the text
 * ErrorMessages derives from the throwable.
 */
package core.parking.ui;

import android.app.Activity;
import android.widget.Toast;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * The record could not be fetched: the server's message (or the network's) as a toast.
 */
public class DetailErrorConsumer implements Consumer<Throwable> {

    /**
     * The field is typed as a plain Activity, so any screen can pass itself in.
     */
    public final Activity activity;

    public DetailErrorConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
