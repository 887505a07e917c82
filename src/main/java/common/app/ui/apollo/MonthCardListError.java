/*
 * RxJava error handler for the product request: it closes the loading dialog through AppUtils,
 * then toasts a message built from the failure, with the list activity as context.
 */
package common.app.ui.apollo;

import android.widget.Toast;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductListActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The products could not be loaded: the dialog closes with a message.
 */
public class MonthCardListError implements Consumer<Throwable> {

    public final ApolloInRoadMonthCardProductListActivity activity;

    public MonthCardListError(ApolloInRoadMonthCardProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dialog is closed on every failure here, so the request's error path needs no other
        // cleanup of it.
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
