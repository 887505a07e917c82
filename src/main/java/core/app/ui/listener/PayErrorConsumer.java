/*
 * RxJava error consumer for the order call. It first closes the shared loading dialog, so the
 * screen is not left blocked, then shows a short toast with the text ErrorMessages derives from
 * the throwable.
 */
package core.app.ui.listener;

import android.app.Activity;
import android.widget.Toast;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The order call failed: the network's message as a toast.
 */
public class PayErrorConsumer implements Consumer<Throwable> {

    public final Activity activity;

    public PayErrorConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
