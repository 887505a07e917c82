/*
 * RxJava error handler that toasts a message built from the failure on the given activity; it
 * changes nothing else, so the car list stays as it was.
 */
package common.app.ui.apollo;

import android.widget.Toast;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;

import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The saved cars could not be loaded: the user is told; the plate can still be typed.
 */
public class ArrearageQueryError implements Consumer<Throwable> {

    public final ApolloInRoadMonthCardProductActivity activity;

    public ArrearageQueryError(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
