/*
 * Error handler of the purchase screen's order request. The loading dialog closes and the text
 * derived from the throwable shows; no other screen opens, so the user stays on the purchase page
 * and can try again.
 */
package common.app.ui.apollo;

import android.widget.Toast;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The order could not be asked for: the dialog closes with a message.
 */
public class PurchaseErrorCallback implements Consumer<Throwable> {

    public final ApolloInRoadMonthCardProductActivity activity;

    public PurchaseErrorCallback(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
