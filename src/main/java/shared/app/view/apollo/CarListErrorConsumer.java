/*
 * Error path of the saved-car load: it shows the error text as a toast and then reports one
 * finished load to the category screen.
 */
package shared.app.view.apollo;

import android.widget.Toast;

import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The saved cars could not be read; one of the start-up loads is done.
 */
public class CarListErrorConsumer implements Consumer<Throwable> {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public CarListErrorConsumer(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
        // The success path calls this too, so the loading indicator is not left waiting on a
        // failed load.
        com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity.hideLoadingWhenDone(activity);
    }
}
